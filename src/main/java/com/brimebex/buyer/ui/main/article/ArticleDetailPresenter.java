/*
 * Presenter for an article detail screen that turns each user action into one network request and
 * hands the answer to the ArticleDetailView it was built with. Every public method follows the
 * same path: it builds a HashMap of parameters, sends it through an Http API call, applies
 * IoMainTransformer, and subscribes a CommonSubscriber whose subscription is registered with
 * addDisposable from BasePresenter. Most calls pass the map through signParams and report failures
 * with view.showError. The two record methods send the map as is and ignore both success and
 * failure. The only state kept between calls is pageNum, which the comment paging advances.
 */
package com.brimebex.buyer.ui.main.article;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ArticleCommentBean;
import com.brimebex.buyer.model.ArticleDetailBean;
import com.brimebex.buyer.model.ArticleLikeRequest;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.PagingBean;

import java.util.HashMap;

public class ArticleDetailPresenter extends BasePresenter {
    /**
     * Page number the next loadComments call will request. It starts at 1 and only a successful
     * comment load moves it forward, so nothing in this class sets it back; a caller that wants to
     * reload from the start must reset it.
     */
    public int pageNum = 1;
    private ArticleDetailView view;

    public ArticleDetailPresenter(@NonNull ArticleDetailView view) {
        this.view = view;
    }

    /**
     * Fetches the full article by id through the account API and passes the parsed bean to
     * showArticleDetail, or the error message to showError.
     */
    public void loadArticleDetail(int articleId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        addDisposable(Http.getAccountApi().getArticleDetail(signParams(map))
                .compose(new IoMainTransformer<ArticleDetailBean>())
                .subscribeWith(new CommonSubscriber<ArticleDetailBean>() {

                    @Override
                    protected void onSuccess(ArticleDetailBean bean) {
                        view.showArticleDetail(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * Requests page pageNum of the given article's comments, in fixed pages of 15.
     */
    public void loadComments(int articleId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 15);
        map.put("articleId", articleId);
        addDisposable(Http.getAccountApi().getArticleComments(signParams(map))
                .compose(new IoMainTransformer<PagingBean<ArticleCommentBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<ArticleCommentBean>>() {

                    @Override
                    protected void onSuccess(PagingBean<ArticleCommentBean> bean) {
                        // Computed from the page just received, before pageNum moves. If page 1
                        // arrives with its last-page flag false, hasNextPage is true and pageNum
                        // becomes 2, so the next call asks for page 2. A failed request leaves
                        // pageNum unchanged, so calling again repeats the same page.
                        boolean hasNextPage = hasNextPage(bean);
                        pageNum++;
                        view.showComments(bean.getList(), hasNextPage);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }


    /**
     * Likes the article and reports the returned ArticleLikeRequest through showLikeResult;
     * unlikeArticle below sends the same single parameter to the cancel endpoint.
     */
    public void likeArticle(int articleId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        addDisposable(Http.getAccountApi().likeArticle(signParams(map))
                .compose(new IoMainTransformer<ArticleLikeRequest>())
                .subscribeWith(new CommonSubscriber<ArticleLikeRequest>() {

                    @Override
                    protected void onSuccess(ArticleLikeRequest bean) {
                        view.showLikeResult(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }


    public void unlikeArticle(int articleId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        addDisposable(Http.getAccountApi().cancelLikeArticle(signParams(map))
                .compose(new IoMainTransformer<ArticleLikeRequest>())
                .subscribeWith(new CommonSubscriber<ArticleLikeRequest>() {

                    @Override
                    protected void onSuccess(ArticleLikeRequest bean) {
                        view.showUnlikeResult(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }


    /**
     * Likes one comment by its string id and sends the result to showCommentLikeResult;
     * unlikeComment mirrors it with the cancel endpoint and showCommentUnlikeResult.
     */
    public void likeComment(String commentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        addDisposable(Http.getAccountApi().likeComment(signParams(map))
                .compose(new IoMainTransformer<ArticleLikeRequest>())
                .subscribeWith(new CommonSubscriber<ArticleLikeRequest>() {

                    @Override
                    protected void onSuccess(ArticleLikeRequest bean) {
                        view.showCommentLikeResult(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }


    public void unlikeComment(String commentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        addDisposable(Http.getAccountApi().cancelLikeComment(signParams(map))
                .compose(new IoMainTransformer<ArticleLikeRequest>())
                .subscribeWith(new CommonSubscriber<ArticleLikeRequest>() {

                    @Override
                    protected void onSuccess(ArticleLikeRequest bean) {
                        view.showCommentUnlikeResult(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }


    /**
     * Posts comment text for an article and passes the BaseMarker result to showPostCommentResult.
     * It does not touch pageNum or reload the comments, so any refresh of the list is left to the
     * view.
     */
    public void postComment(int articleId, String comment) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        map.put("comment", comment);
        addDisposable(Http.getAccountApi().addArticleComment(signParams(map))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker bean) {
                        view.showPostCommentResult(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadShopInfo(String supplierCode) {
        HashMap<String, Object> map = new HashMap<>();
        // A null or empty supplierCode is left out of the map entirely, so the product API call is
        // then sent with no supplier parameter.
        if (!TextUtils.isEmpty(supplierCode)) {
            map.put("supplierCode", supplierCode);
        }
        addDisposable(Http.getProductApi().getImShopInfo(signParams(map))
                .compose(new IoMainTransformer<IMShopInfo>())
                .subscribeWith(new CommonSubscriber<IMShopInfo>() {

                    @Override
                    protected void onSuccess(IMShopInfo bean) {
                        // The supplierCode given to loadShopInfo is passed back with the shop
                        // info, even when it was null or empty and so was left out of the request.
                        view.showShopInfo(bean, supplierCode);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * Sends a statistics hit for the given d value. The map goes to getDataStats without
     * signParams, and both callbacks are empty, so the result and any error are dropped without
     * reaching the view.
     */
    public void recordViewEvent(String d) {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("t", "1");
        parmas.put("l", "8");
        parmas.put("d", d);
        addDisposable(Http.getAccountApi().getDataStats(parmas).compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker bean) {
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                    }
                }));
    }

    /**
     * Same statistics call as recordViewEvent, differing only in the "t" value; results and errors
     * are likewise ignored.
     */
    public void recordShareEvent(String d) {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("t", "3");
        parmas.put("l", "8");
        parmas.put("d", d);
        addDisposable(Http.getAccountApi().getDataStats(parmas).compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker bean) {
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                    }
                }));
    }

    /**
     * Takes the raw PagingBean and negates its last-page flag, so a page marked last yields false.
     */
    private boolean hasNextPage(PagingBean model) {
        return !model.isLastPage();
    }
}
