/*
 * One page of articles: the list, plus isLastPage, which tells whether more pages follow.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class ArticleListBean {

    public CurrentArticlesBean currentArticles;

    public static class CurrentArticlesBean {

        public boolean isLastPage;
        public List<ArticleDetailBean> list;
    }
}
