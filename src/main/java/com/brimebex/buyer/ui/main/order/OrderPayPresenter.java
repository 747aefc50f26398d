/*
 * Sends a payment request and reads order status from the payment API, reporting results to an
 * OrderPayView. Each method builds its own parameter map, signs it with signParams, composes the
 * request with IoMainTransformer and registers the subscription through addDisposable.
 * loadOrderStatus and checkOrderStatus issue the same getOrderStatus request and differ only in
 * which view callback receives the answer, which lets the view handle a first load and a later
 * check differently. Failures from any method reach showError as the exception's message.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.OrderStatusBean;
import com.brimebex.buyer.model.PayRespBean;

import java.util.HashMap;

public class OrderPayPresenter extends BasePresenter {

    private OrderPayView orderPayView;

    public OrderPayPresenter(@NonNull OrderPayView orderPayView) {
        this.orderPayView = Preconditions.checkNotNull(orderPayView);
    }

    /**
     * The int parameter is stored under "orderPay" and the string under "orderCode", and the int
     * is also passed back to showPayResult, where the view receives it as payType. For example,
     * payOrder(2, "F1") sends {orderPay=2, orderCode=F1} and later calls showPayResult(resp, 2).
     */
    public void payOrder(int orderCode, String flowNum) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("orderPay", orderCode);
        maps.put("orderCode", flowNum);
        // The subscription goes to the base presenter; nothing here stops an earlier payment
        // request if payOrder is called twice.
        addDisposable(
                Http.getPaymentApi().payOrder(signParams(maps))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<PayRespBean>() {
                            @Override
                            protected void onSuccess(PayRespBean payRespBean) {
                                orderPayView.showPayResult(payRespBean, orderCode);
                            }

                            @Override
                            protected void onFailure(HttpException httpException) {
                                // Error handling is identical in all three methods, so the view
                                // cannot tell from showError alone which request failed.
                                orderPayView.showError(httpException.message);
                            }
                        })
        );
    }


    public void loadOrderStatus(String orderCode) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("orderCode", orderCode);
        addDisposable(
                Http.getPaymentApi().getOrderStatus(signParams(maps))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<OrderStatusBean>() {
                            @Override
                            protected void onSuccess(OrderStatusBean orderStatusBean) {
                                orderPayView.showOrderStatus(orderStatusBean);
                            }

                            @Override
                            protected void onFailure(HttpException httpException) {
                                orderPayView.showError(httpException.message);
                            }
                        })
        );
    }

    public void checkOrderStatus(String orderCode) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("orderCode", orderCode);
        addDisposable(
                Http.getPaymentApi().getOrderStatus(signParams(maps))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<OrderStatusBean>() {
                            @Override
                            protected void onSuccess(OrderStatusBean orderStatusBean) {
                                orderPayView.showCheckedStatus(orderStatusBean);
                            }

                            @Override
                            protected void onFailure(HttpException httpException) {
                                orderPayView.showError(httpException.message);
                            }
                        })
        );
    }
}
