/*
 * Loads an order's status and a product text from the payment API and passes each to an
 * OrderStatusView. Both methods build a one-entry map, sign it with signParams, compose the
 * request with IoMainTransformer and register the subscription through addDisposable. Failures
 * reach showError as the exception's message. The two requests are independent and share only the
 * view.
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

import java.util.HashMap;

public class OrderStatusPresenter extends BasePresenter {

    private OrderStatusView orderStatusView;

    public OrderStatusPresenter(@NonNull OrderStatusView orderStatusView) {
        // A null view fails here with a NullPointerException from checkNotNull.
        this.orderStatusView = Preconditions.checkNotNull(orderStatusView);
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
                                orderStatusView.showOrderStatus(orderStatusBean);
                            }

                            @Override
                            protected void onFailure(HttpException httpException) {
                                orderStatusView.showError(httpException.message);
                            }
                        })
        );
    }

    public void loadProductName(String orderCode) {
        HashMap<String, Object> maps = new HashMap<>();
        // The argument is sent under the key "productCode", not "orderCode", through
        // createCheckout, and the plain String answer is shown through showProductName.
        maps.put("productCode", orderCode);
        addDisposable(
                Http.getPaymentApi().createCheckout(signParams(maps))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<String>() {
                            @Override
                            protected void onSuccess(String productName) {
                                // The String reply goes to the view unchanged; no check is made
                                // here for null or empty text.
                                orderStatusView.showProductName(productName);
                            }

                            @Override
                            protected void onFailure(HttpException httpException) {
                                orderStatusView.showError(httpException.message);
                            }
                        })
        );
    }
}
