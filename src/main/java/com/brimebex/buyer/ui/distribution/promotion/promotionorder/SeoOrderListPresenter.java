/*
 * Loads pages of the promotion order list for SeoOrderListView. Both methods send the same signed
 * request with pageNum and a pageSize of 15. They differ only in the success callback, so the view
 * can tell a first-page result that replaces its rows (onSuccess) from a later page it appends
 * (onMoreSuccess). Failures from either method go to the same onFailure with the error message.
 */
package com.brimebex.buyer.ui.distribution.promotion.promotionorder;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.SeoOrderListBean;

import java.util.HashMap;

public class SeoOrderListPresenter extends BasePresenter {

    private SeoOrderListView view;

    public SeoOrderListPresenter(@NonNull SeoOrderListView view) {
        // A null view fails here with NullPointerException rather than later inside a callback.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 首页
     */
    public void loadFirstPage(int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Matches the pageSize in loadNextPage, so page numbers count pages of equal size across
        // refresh and load more.
        params.put("pageSize", 15);
        addDisposable(Http.getUserApi().getSeoOrderList(signParams(params))
                .compose(new IoMainTransformer<SeoOrderListBean>())
                .subscribeWith(new CommonSubscriber<SeoOrderListBean>() {
                    @Override
                    protected void onSuccess(SeoOrderListBean data) {
                        // First-page results go to onSuccess, which replaces the list.
                        view.onSuccess(data);
                    }

                    @Override
                    protected void onFailure(HttpException ex) {
                        view.onFailure(ex.message);
                    }
                })
        );
    }

    /**
     * 翻页
     */
    public void loadNextPage(int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        addDisposable(Http.getUserApi().getSeoOrderList(signParams(params))
                .compose(new IoMainTransformer<SeoOrderListBean>())
                .subscribeWith(new CommonSubscriber<SeoOrderListBean>() {
                    @Override
                    protected void onSuccess(SeoOrderListBean data) {
                        // Later pages go to onMoreSuccess, which appends to the list.
                        view.onMoreSuccess(data);
                    }

                    @Override
                    protected void onFailure(HttpException ex) {
                        view.onFailure(ex.message);
                    }
                })
        );
    }
}
