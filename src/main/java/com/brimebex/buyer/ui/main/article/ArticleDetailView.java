/*
 * Callbacks the article detail presenter calls with each successful result, one per request kind;
 * error messages go through showError, which comes from BaseView.
 */
package com.brimebex.buyer.ui.main.article;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ArticleCommentBean;
import com.brimebex.buyer.model.ArticleDetailBean;
import com.brimebex.buyer.model.ArticleLikeRequest;
import com.brimebex.buyer.model.IMShopInfo;

import java.util.List;

public interface ArticleDetailView extends BaseView {
    void showArticleDetail(ArticleDetailBean bean);

    /**
     * hasNextPage is true unless the page just loaded was marked as the last one.
     */
    void showComments(List<ArticleCommentBean> bean, boolean hasNextPage);

    void showLikeResult(ArticleLikeRequest bean);

    void showUnlikeResult(ArticleLikeRequest bean);

    void showCommentLikeResult(ArticleLikeRequest bean);

    void showCommentUnlikeResult(ArticleLikeRequest bean);

    void showPostCommentResult(BaseMarker bean);

    /**
     * supplierCode is the value that was passed to loadShopInfo, possibly null or empty.
     */
    void showShopInfo(IMShopInfo bean, String supplierCode);
}
