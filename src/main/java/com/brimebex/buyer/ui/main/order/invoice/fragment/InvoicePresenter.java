/*
 * Sends a signed invoice update for an order and reports the outcome to the view given at
 * construction. saveInvoice signs the map, runs the call through IoMainTransformer and registers
 * it with addDisposable. On success the marker goes to showOrderDetail; on failure the message
 * goes to showError.
 */
package com.brimebex.buyer.ui.main.order.invoice.fragment;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;

import java.util.HashMap;

public class InvoicePresenter extends BasePresenter {

    private InvoiceOrderView view;

    public InvoicePresenter(@NonNull InvoiceOrderView view){
        // A null view throws NullPointerException here, so the callbacks below never check it.
        this.view = Preconditions.checkNotNull(view);
    }


    public void saveInvoice(HashMap<String,Object>params){
        addDisposable(Http.getPaymentApi().updateOrderInvoice(signParams(params)).compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker marker) {
                        view.showOrderDetail(marker);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
