/*
 * Loads salon list pages from the account API for the list screen and sends each result to the
 * SalonListView. loadFirstPage and loadNextPage build the same request body. They differ only in
 * which view callback gets a success: onSuccess for a first page, onMoreSuccess for a later one.
 * Failures in both go to onFailure with the exception message, and each subscription is passed to
 * addDisposable.
 */
package com.brimebex.buyer.ui.main.salon.list;

import android.support.annotation.NonNull;

import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.SalonListBean;

import java.util.HashMap;

/*
 *SalonListPresenter
 *
 **/

public class SalonListPresenter extends BasePresenter {
    private SalonListView view;

    public SalonListPresenter(@NonNull SalonListView view) {
        this.view = view;
    }
    public void loadFirstPage(int pageNum) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("pageNum",pageNum);
        // The page size is fixed at 15 and must stay equal to the value in loadNextPage, since the
        // activity counts pages across both calls.
        bodyMap.put("pageSize", 15);
        addDisposable(
                Http.getAccountApi().getSalonList(signParams(bodyMap))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<SalonListBean>() {

                            @Override
                            protected void onSuccess(SalonListBean bean) {
                                 view.onSuccess(bean);
                            }
                            @Override
                            protected void onFailure(HttpException e) {
                                view.onFailure(e.message);
                            }
                        })
        );
    }
    /**
     * Sends the same request as loadFirstPage; the list screen supplies the page number as
     * currentPage+1.
     */
    public void loadNextPage(int pageNum){
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("pageNum",pageNum);
        bodyMap.put("pageSize", 15);
        addDisposable(
                Http.getAccountApi().getSalonList(signParams(bodyMap))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<SalonListBean>() {

                            @Override
                            protected void onSuccess(SalonListBean bean) {
                                view.onMoreSuccess(bean);
                            }
                            @Override
                            protected void onFailure(HttpException e) {
                                view.onFailure(e.message);
                            }
                        })
        );
    }
}
