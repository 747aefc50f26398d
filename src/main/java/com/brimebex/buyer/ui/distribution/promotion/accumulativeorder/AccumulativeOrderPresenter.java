/*
 * Requests pages of the accumulated promotion list from the user API for an AccumulativeOrderView.
 * Both methods send the same signed page number and page size to getSeoAcuList and differ only in
 * their success callback. loadPage reports to onSuccess, which replaces the list, and loadNextPage
 * reports to onMoreSuccess, which appends. The caller chooses the page number, so paging state
 * lives in the view, not here.
 */
package com.brimebex.buyer.ui.distribution.promotion.accumulativeorder;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.SeoAcuListBean;

import java.util.HashMap;

public class AccumulativeOrderPresenter extends BasePresenter {

    /**
     * Set once from the constructor; a null view fails there through checkNotNull.
     */
    private AccumulativeOrderView view;

    public AccumulativeOrderPresenter(@NonNull AccumulativeOrderView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Used for the first page; the activity always passes 1.
     */
    public void loadPage(int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // The page size is fixed at 15 and must match in both methods, or load-more would skip or
        // repeat entries. For example, page 2 at size 20 after page 1 at size 15 would start at
        // entry 21 and skip 16 to 20.
        params.put("pageSize", 15);
        addDisposable(Http.getUserApi().getSeoAcuList(signParams(params))
                .compose(new IoMainTransformer<SeoAcuListBean>())
                .subscribeWith(new CommonSubscriber<SeoAcuListBean>() {
                    @Override
                    protected void onSuccess(SeoAcuListBean data) {
                        view.onSuccess(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }

    /**
     * Results are appended through onMoreSuccess. Failures from both methods go to the same
     * onFailure.
     */
    public void loadNextPage(int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Same size as loadPage, so page n + 1 continues right after page n.
        params.put("pageSize", 15);
        addDisposable(Http.getUserApi().getSeoAcuList(signParams(params))
                .compose(new IoMainTransformer<SeoAcuListBean>())
                .subscribeWith(new CommonSubscriber<SeoAcuListBean>() {
                    @Override
                    protected void onSuccess(SeoAcuListBean data) {
                        view.onMoreSuccess(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }
}
