/*
 * Result callbacks for the article list, typed to ArticleMainListBean, with no extra methods.
 */
package com.brimebex.buyer.ui.main.article;

import com.brimebex.buyer.common.base.view.ResultView;
import com.brimebex.buyer.model.ArticleMainListBean;

public interface ArticleListView extends ResultView<ArticleMainListBean>{


}
