/*
 * Submits the new withdrawal password and reports the result to SetPwdSecondView. The caller's map
 * is signed, composed with IoMainTransformer and tracked with addDisposable. CommonSubscriber then
 * calls onPasswordSet on success or onSubmitError with the error message.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw.setpwd;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;

import java.util.HashMap;

public class SetPwdSecondPresenter extends BasePresenter {
    private SetPwdSecondView view;


    public SetPwdSecondPresenter(@NonNull SetPwdSecondView view) {
        // A null view is rejected at construction by checkNotNull.
        this.view = Preconditions.checkNotNull(view);
    }


    public void submitNewPassword(HashMap<String, Object> params) {
        // The map already holds the encrypted password and flowId, and it is signed unchanged.
        addDisposable(Http.getUserApi().setWithdrawPassword(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker baseMarkerBaseBean) {
                        view.onPasswordSet();
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onSubmitError(e.message);
                    }
                }));
    }
}
