/*
 * Sends the two withdrawal requests for WithdrawView: requestVerifyPassword sends only the amount
 * for a verify step, and requestWithdraw submits the full withdrawal. Each request signs its
 * params, is composed with IoMainTransformer, and reports success or an HttpException back to the
 * view; its subscription is passed to addDisposable.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;

import java.util.HashMap;

public class WithdrawPresenter extends BasePresenter {

    private WithdrawView view;

    public WithdrawPresenter(@NonNull WithdrawView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void requestWithdraw(HashMap<String, Object> param) {
        // The view callback runs from CommonSubscriber; onWithdrawError receives error codes such
        // as 5, which the fragment treats as a wrong password.
        addDisposable(Http.getUserApi().withdraw(signParams(param))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker res) {
                        view.onWithdrawSuccess();
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onWithdrawError(e);
                    }
                }));
    }

    public void requestVerifyPassword(HashMap<String, Object> param) {
        // Failures go to onVerifyError, where the fragment reads code 4 as no password set yet.
        addDisposable(Http.getUserApi().verifyWithdraw(signParams(param))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker res) {
                        view.onVerifySuccess();
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onVerifyError(e);
                    }
                }));
    }
}
