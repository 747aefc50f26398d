/*
 * Fetches article pages for a category and sends the results to an ArticleListView. Both methods
 * build the same parameters: page number, a fixed page size of 15, and category id. They then sign
 * the parameters, run the request through IoMainTransformer and pass the subscription to
 * addDisposable. The methods differ only in the success callback: loadFirstPage reports to
 * onSuccess, while loadNextPage reports to onMoreSuccess. Failures from both go to onFailure with
 * the error's message.
 */
package com.brimebex.buyer.ui.main.article.fragment;

import android.support.annotation.NonNull;

import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ArticleListBean;

import java.util.HashMap;

public class ArticleListPresenter extends BasePresenter {

    /**
     * Set once in the constructor and used by every response callback.
     */
    private ArticleListView view;

    public ArticleListPresenter(@NonNull ArticleListView view) {
        this.view = view;
    }


    /**
     * The caller picks the page number. The presenter keeps no paging state of its own.
     */
    public void loadFirstPage(int pageNum, int categoryId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Both methods use the same page size of 15, so first and later pages line up.
        params.put("pageSize", 15);
        params.put("categoryId", categoryId);
        addDisposable(Http.getAccountApi().getArticleList(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<ArticleListBean>() {
                    @Override
                    protected void onSuccess(ArticleListBean bean) {
                        view.onSuccess(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }

    /**
     * Takes the page to fetch rather than working it out, so the caller decides when to advance.
     */
    public void loadNextPage(int pageNum, int categoryId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        params.put("categoryId", categoryId);
        addDisposable(Http.getAccountApi().getArticleList(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<ArticleListBean>() {
                    @Override
                    protected void onSuccess(ArticleListBean bean) {
                        view.onMoreSuccess(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }

}
