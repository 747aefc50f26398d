/*
 * Sends an order operation to the payment API and reports the outcome to an OrderOperateView. The
 * caller supplies the whole request map, which is signed with signParams and sent through
 * operateOrder. The subscription is registered with addDisposable. The BaseMarker reply goes to
 * onOperationSuccess, and a failure sends the HttpException message to showError.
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

import java.util.HashMap;

public class OrderOperatePresenter extends BasePresenter {
    private OrderOperateView view;

    public OrderOperatePresenter(@NonNull OrderOperateView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void submitOrderOperation(HashMap<String, Object> map) {
        // No fields are added here, so the caller's map decides what operation is requested.
        addDisposable(Http.getPaymentApi().operateOrder(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker baseBean) {
                        view.onOperationSuccess(baseBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
