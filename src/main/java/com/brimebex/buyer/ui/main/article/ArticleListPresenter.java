/*
 * Presenter that loads one page of articles for a category and reports it to an ArticleListView.
 * The request map is passed through signParams, sent through the account API, composed with
 * IoMainTransformer and tracked with addDisposable. Success and failure map directly onto the
 * ResultView callbacks.
 */
package com.brimebex.buyer.ui.main.article;

import android.support.annotation.NonNull;

import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ArticleMainListBean;

import java.util.HashMap;

public class ArticleListPresenter extends BasePresenter {
    private ArticleListView view;

    public ArticleListPresenter(@NonNull ArticleListView view) {
        this.view = view;
    }

    /**
     * Unlike the detail presenter, this class keeps no page counter: the caller supplies pageNum
     * each time, while the page size is fixed at 15.
     */
    public void loadArticleList(int pageNum, int categroyId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 15);
        map.put("categoryId", categroyId);
        addDisposable(Http.getAccountApi().getArticleMainList(signParams(map))
                .compose(new IoMainTransformer<ArticleMainListBean>())
                .subscribeWith(new CommonSubscriber<ArticleMainListBean>() {

                    @Override
                    protected void onSuccess(ArticleMainListBean bean) {
                        view.onSuccess(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }
}
