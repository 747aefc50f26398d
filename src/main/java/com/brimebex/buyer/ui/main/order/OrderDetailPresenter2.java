/*
 * Asks the payment API about one buyer order and forwards each answer to an OrderDetailView2.
 * Every public method builds a fresh map holding only the order code, passes it through the
 * inherited signParams, composes the request with IoMainTransformer and hands the subscription to
 * addDisposable. Each method sends success to its own view callback, while any HttpException is
 * reduced to its message and given to showError. The methods share no state besides the view, so
 * they can be called in any order and several requests may be in flight at once.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ConfirmEnabledBean;
import com.brimebex.buyer.model.OrderDetailBean;

import java.util.HashMap;

/**
 * 需求方订单详情Presenter
 */

public class OrderDetailPresenter2 extends BasePresenter {

    /**
     * Sole receiver of every result; it is set once in the constructor and is never null
     * afterwards, so the callbacks use it without checks.
     */
    private OrderDetailView2 orderDetailView;

    public OrderDetailPresenter2(@NonNull OrderDetailView2 orderDetailView) {
        // checkNotNull throws NullPointerException at construction for a null view, instead of
        // letting the first response fail inside a callback.
        this.orderDetailView = Preconditions.checkNotNull(orderDetailView);
    }

    /**
     * 加载订单详情
     */
    public void loadOrderDetail(String orderCode) {
        // A new map per call, so concurrent requests never share parameters; "orderCode" is the
        // only key put here before signing.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("orderCode", orderCode);
        // Ownership of the subscription passes to the base presenter through addDisposable; the
        // returned disposable is not kept in this class.
        addDisposable(
                Http.getPaymentApi().getOrderDetail(signParams(maps))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<OrderDetailBean>() {
                            @Override
                            protected void onSuccess(OrderDetailBean orderDetailBean) {
                                orderDetailView.showOrderDetail(orderDetailBean);
                            }

                            @Override
                            protected void onFailure(HttpException httpException) {
                                // Only the message text reaches the view and the exception's other
                                // details are dropped; every method handles failure the same way.
                                orderDetailView.showError(httpException.message);
                            }
                        })
        );
    }

    /**
     * 取消订单
     *
     * @param orderCode 订单重要编号
     */
    public void cancelOrder(String orderCode) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("orderCode", orderCode);
        // Cancellation is sent through the API's confirmOrder call, and its BaseMarker reply is
        // passed unread to onOrderCancelled.
        addDisposable(
                Http.getPaymentApi().confirmOrder(signParams(maps))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<BaseMarker>() {
                            @Override
                            protected void onSuccess(BaseMarker baseMarker) {
                                orderDetailView.onOrderCancelled(baseMarker);
                            }

                            @Override
                            protected void onFailure(HttpException httpException) {
                                orderDetailView.showError(httpException.message);
                            }
                        })
        );
    }


    /**
     * 删除订单
     *
     * @param orderCode 订单重要编号
     */
    public void deleteOrder(String orderCode) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("orderCode", orderCode);
        // Deletion goes through checkRefundEnabled, and the BaseMarker it returns is handed unread
        // to onOrderDeleted.
        addDisposable(
                Http.getPaymentApi().checkRefundEnabled(signParams(maps))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<BaseMarker>() {
                            @Override
                            protected void onSuccess(BaseMarker baseMarker) {
                                orderDetailView.onOrderDeleted(baseMarker);
                            }

                            @Override
                            protected void onFailure(HttpException httpException) {
                                orderDetailView.showError(httpException.message);
                            }
                        })
        );
    }

    /**
     * 判断确认收货按钮可否使用
     *
     * @param orderCode 订单编号
     */
    public void loadConfirmEnabled(String orderCode) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("orderCode", orderCode);
        // The ConfirmEnabledBean is forwarded whole; deciding whether the confirm-receipt button
        // is usable is left to the view.
        addDisposable(
                Http.getPaymentApi().getConfirmEnabled(signParams(maps))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<ConfirmEnabledBean>() {
                            @Override
                            protected void onSuccess(ConfirmEnabledBean confirmEnabledBean) {
                                orderDetailView.showConfirmEnabled(confirmEnabledBean);
                            }

                            @Override
                            protected void onFailure(HttpException httpException) {
                                orderDetailView.showError(httpException.message);
                            }
                        })
        );
    }

}
