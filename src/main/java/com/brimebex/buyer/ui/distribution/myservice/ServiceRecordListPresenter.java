/*
 * Fetches pages of service records for a ServiceRecordListView. Each load method puts pageNum and
 * a fixed pageSize of 15 into a map, signs it with signParams, calls getServiceRecordList, and
 * registers the subscription with addDisposable. A first-page result reaches view.onSuccess and a
 * later page reaches view.onMoreSuccess. Failures from either path go to view.onFailure with the
 * error's message.
 */
package com.brimebex.buyer.ui.distribution.myservice;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ServiceRecordListBean;

import java.util.HashMap;

/**
 * @Description: 服务记录列表的Presenter
 */
public class ServiceRecordListPresenter extends BasePresenter {

    private ServiceRecordListView view;

    public ServiceRecordListPresenter(@NonNull ServiceRecordListView view) {
        // Guava throws NullPointerException on a null view, so construction fails before any
        // request is made.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Callers pass 1. On success the result replaces the shown rows via onSuccess.
     */
    public void loadFirstPage(int currentPage) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", currentPage);
        // loadNextPage sends the same size of 15, so both methods count pages of the same length.
        paramsMap.put("pageSize", 15);
        // The subscription goes to addDisposable in BasePresenter instead of being held in this
        // class.
        addDisposable(Http.getUserApi().getServiceRecordList(signParams(paramsMap))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<ServiceRecordListBean>() {
                    @Override
                    protected void onSuccess(ServiceRecordListBean bean) {
                        view.onSuccess(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // A failure here and a next-page failure end in the same view method, so
                        // the view stops both of its indicators.
                        view.onFailure(e.message);
                    }
                }));
    }
    /**
     * nextPage is the fragment's last loaded page plus one. On success the rows are appended via
     * onMoreSuccess.
     */
    public void loadNextPage(int nextPage) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", nextPage);
        paramsMap.put("pageSize", 15);
        addDisposable(Http.getUserApi().getServiceRecordList(signParams(paramsMap))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<ServiceRecordListBean>() {
                    @Override
                    protected void onSuccess(ServiceRecordListBean bean) {
                        view.onMoreSuccess(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }
}
