/*
 * Callback contract for the article list, taking ArticleListBean as the PagedView type.
 */
package com.brimebex.buyer.ui.main.article.fragment;

import com.brimebex.buyer.common.base.view.PagedView;
import com.brimebex.buyer.model.ArticleListBean;

public interface ArticleListView extends PagedView<ArticleListBean> {
}
