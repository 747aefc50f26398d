/*
 * Loads visit records page by page, 20 per page, and deletes records by id, reporting each result
 * to the TrailView. pageNum advances only after a successful load, so the activity resets it to 1
 * for a refresh and otherwise just calls loadTrails again for the next page.
 */
package com.brimebex.buyer.ui.main.account.trail;

import android.support.annotation.NonNull;

import com.google.gson.internal.$Gson$Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.VisitDateBean;

import java.util.HashMap;
import java.util.List;

/**
 * 功能：我的足迹
 */

public class MyTrailPresenter extends BasePresenter {

    private TrailView view;
    /**
     * Public so the activity can reset it to 1 before a pull-to-refresh.
     */
    public int pageNum = 1;


    public MyTrailPresenter(@NonNull TrailView view) {
        // checkNotNull throws a NullPointerException at construction if no view is given.
        this.view = $Gson$Preconditions.checkNotNull(view);
    }


    public void loadTrails() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        addDisposable(
                Http.getOrderApi().getVisitRecords(signParams(params))
                        .compose(new IoMainTransformer<PagingBean<VisitDateBean>>())
                        .subscribeWith(new CommonSubscriber<PagingBean<VisitDateBean>>() {
                            @Override
                            protected void onSuccess(PagingBean<VisitDateBean> pagingBean) {
                                // A failed load never reaches this increment, leaving pageNum
                                // unchanged, so the same page is requested again next time.
                                boolean isFull = hasNextPage(pagingBean);
                                pageNum++;
                                view.showVisitDates(pagingBean.getList(), isFull);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                // Both requests report failures through showError with the error's
                                // message.
                                view.showError(e.message);
                            }
                        }));
    }

    public void deleteTrails(List<Integer> ids) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        addDisposable(
                Http.getOrderApi().deleteVisitRecords(signParams(params))
                        .compose(new IoMainTransformer<BaseMarker>())
                        .subscribeWith(new CommonSubscriber<BaseMarker>() {
                            @Override
                            protected void onSuccess(BaseMarker baseMarker) {
                                // A successful delete goes to setPresenter, which prunes the
                                // activity's lists.
                                view.setPresenter(baseMarker);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                view.showError(e.message);
                            }
                        }));
    }

    /**
     * More pages exist unless the server flags this one as the last.
     */
    private boolean hasNextPage(PagingBean pagingBean) {
        return !pagingBean.isLastPage();
    }
}
