/*
 * Holds the list of FAQ categories, each an int id and a display name; the getter hands back the
 * stored list itself.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class FAQTabListBean {

    private List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public static class CategoriesBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
