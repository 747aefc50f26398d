/*
 * Fetches purchase details and sends an order request through the payment API, reporting to an
 * OrderDetailView. Each request map passes through signParams, its result is composed with
 * IoMainTransformer, and the subscription is registered with addDisposable. Success goes to the
 * matching show method, and failure sends the HttpException message to showError.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.OrderBean;
import com.brimebex.buyer.model.PurchaseDetailBean;

import java.util.HashMap;

public class OrderDetailPresenter extends BasePresenter {
    private OrderDetailView view;

    public OrderDetailPresenter(@NonNull OrderDetailView view) {
        // Preconditions.checkNotNull rejects a null view with NullPointerException.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadPurchaseDetail(String code) {
        HashMap<String, Object> map = new HashMap<>();
        // The code argument is sent under the key checkoutCode.
        map.put("checkoutCode", code);
        addDisposable(Http.getPaymentApi().getPurchaseDetail(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<PurchaseDetailBean>() {
                    @Override
                    protected void onSuccess(PurchaseDetailBean bean) {
                        view.showPurchaseDetail(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadOrderList(HashMap<String, Object> map) {
        // The caller's map is signed and sent through the payment API's submitOrder request
        // without adding fields, and the OrderBean reply goes to showOrderList.
        addDisposable(Http.getPaymentApi().submitOrder(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<OrderBean>() {
                    @Override
                    protected void onSuccess(OrderBean bean) {
                        view.showOrderList(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
