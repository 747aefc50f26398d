/*
 * Loads pages of payment details from the user API and reports each result to a
 * PaymentDetailsView. Both fetch methods build the same request. fetchDetails hands its result to
 * showDetails, which replaces the list, and fetchMoreDetails hands it to showMoreDetails, which
 * appends to it. Failures in either go to showLoadError, and each subscription is registered
 * through addDisposable.
 */
package com.brimebex.buyer.ui.distribution.settlement.paymentdetails;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.PaymentDetailsBean;

import java.util.HashMap;

public class PaymentDetailsPresenter extends BasePresenter {

    private PaymentDetailsView view;

    public PaymentDetailsPresenter(@NonNull PaymentDetailsView view) {
        // A null view is rejected at construction rather than failing later inside a network
        // callback.
        this.view = Preconditions.checkNotNull(view);
    }

    public void fetchDetails(int pageNum, int type) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Fixed page size of 15 records per request.
        params.put("pageSize", 15);
        // Type 0 means no filter, so the key is left out and only paging is sent; for example,
        // type 2 adds "type" with the value 2.
        if (type != 0) {
            params.put("type", type);
        }

        addDisposable(Http.getUserApi()
                .getPaymentDetails(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<PaymentDetailsBean>() {
                    @Override
                    protected void onSuccess(PaymentDetailsBean bean) {
                        view.showDetails(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showLoadError(e.message);
                    }
                }));
    }

    public void fetchMoreDetails(int pageNum, int type) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        if (type !=0 ){
            params.put("type", type);
        }

        // Same request as in fetchDetails; only the success callback differs.
        addDisposable(Http.getUserApi()
                .getPaymentDetails(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<PaymentDetailsBean>() {
                    @Override
                    protected void onSuccess(PaymentDetailsBean bean) {
                        view.showMoreDetails(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showLoadError(e.message);
                    }
                }));
    }
}
