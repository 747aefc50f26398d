/*
 * Sends a new password for the change-password flow. submitNewPassword encrypts the password and
 * pairs it with the flow id from the earlier SMS step. It signs the parameters and posts them
 * through the order API, then reports the outcome to the SetPasswordView given at construction.
 * Success goes to onPasswordChanged, and any HTTP failure goes to showError with the exception's
 * message.
 */
package com.brimebex.buyer.ui.main.account.changepd;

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

/**
 * 设置新密码Presenter
 */

public class SetPasswordPresenter extends BasePresenter {
    private SetPasswordView view;

    public SetPasswordPresenter(@NonNull SetPasswordView view) {
        // checkNotNull throws on a null view, because both callbacks below dereference it without
        // a check.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 设置新密码
     *
     * @param newPassword 新密码
     * @param flowId      发送短信接口业务流水号
     */
    public void submitNewPassword(String newPassword, String flowId) {
        HashMap<String, Object> params = new HashMap<>();
        // The plain password never enters the map; only its RSA encryption with the public key
        // read from AppPrefs is sent.
        params.put("password", RsaUtils.encryptByPublicKey(AppPrefs.getPublicKey(), newPassword));
        params.put("flowId", flowId);

        // signParams runs over the finished map, so every key must be put before this call; the
        // subscription goes to addDisposable so the base presenter holds it.
        addDisposable(Http.getOrderApi().setNewPassword(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker result) {
                        view.onPasswordChanged(result);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));
    }
}
