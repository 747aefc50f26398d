/*
 * Sends the final password-reset request. The new password is encrypted with the stored public key
 * and bundled with the phone number and flowId. The bundle is signed and posted. The result goes
 * back to ResetPasswordView as a success marker or as an error message.
 */
package com.brimebex.buyer.ui.forgetpassword;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.util.RsaUtils;

import java.util.HashMap;

public class ResetPasswordPresenter extends BasePresenter {

    private ResetPasswordView view;

    public ResetPasswordPresenter(@NonNull ResetPasswordView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void resetPassword(String mobile, String password, String flowId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("flowId", flowId);
        // The plaintext password never enters the map; only the RsaUtils output under the AppPrefs
        // public key is sent.
        params.put("password", RsaUtils.encryptByPublicKey(AppPrefs.getPublicKey(), password));
        addDisposable(Http.getOrderApi().resetPassword(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker marker) {
                        view.onResetSuccess(marker);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Every failure, whatever its code, is shown as a plain message; there is
                        // no separate error path as in CaptchaPresenter.
                        view.showError(e.message);
                    }
                }));
    }


}
