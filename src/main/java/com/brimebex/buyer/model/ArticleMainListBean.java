/*
 * Article categories, each an id and a name, held in public fields.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class ArticleMainListBean {

    public List<CategoriesBean> categories;

    public static class CategoriesBean {

        public int id;
        public String name;
    }
}
