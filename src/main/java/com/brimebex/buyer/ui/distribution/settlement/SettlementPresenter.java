/*
 * Requests withdraw info through the user API, with the empty parameter map passed through
 * signParams. It passes the bean to showWithdrawInfo on success or the error message to
 * showMessage on failure.
 */
package com.brimebex.buyer.ui.distribution.settlement;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.WithdrawInfoBean;

import java.util.HashMap;

public class SettlementPresenter extends BasePresenter {
    private SettlementView view;

    public SettlementPresenter(@NonNull SettlementView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadWithdrawInfo(){
        // The map stays empty, so only what signParams adds is sent with the request.
        HashMap<String,Object> data = new HashMap<>();
        addDisposable(Http.getUserApi()
                .getWithdrawInfo(signParams(data))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<WithdrawInfoBean>() {
                    @Override
                    protected void onSuccess(WithdrawInfoBean data) {
                        view.showWithdrawInfo(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showMessage(e.message);
                    }
                }));
    }
}
