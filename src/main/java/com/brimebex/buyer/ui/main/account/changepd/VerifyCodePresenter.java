/*
 * Drives the SMS-code step of the change-password flow through the order API. requestPasswordInfo
 * fetches password details, optionally tied to an existing flow id, and hands them to
 * onPasswordInfo. verifyAuthCode sends the user's code with the flow id and reports success
 * through onBaseSuccess. Both requests are signed and registered with addDisposable, and both send
 * any HTTP failure to showError with the exception's message.
 */
package com.brimebex.buyer.ui.main.account.changepd;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.PassWordBean;

import java.util.HashMap;

/**
 * 验证码Presenter
 */

public class VerifyCodePresenter extends BasePresenter {
    private VerifyCodeView view;

    public VerifyCodePresenter(@NonNull VerifyCodeView view) {
        // A null view is rejected here, so the callbacks can use it unguarded.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 获取密码信息
     *
     * @param flowId 流水号,为空时不传
     */
    public void requestPasswordInfo(@Nullable String flowId) {
        HashMap<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so either one sends the request without any
        // flowId key.
        if (!TextUtils.isEmpty(flowId)) {
            params.put("flowId", flowId);
        }

        addDisposable(Http.getOrderApi().getPasswordInfo(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<PassWordBean>() {
                    @Override
                    protected void onSuccess(PassWordBean result) {
                        view.onPasswordInfo(result);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));
    }

    /**
     * 校验修改用户密码时发送短信验证码
     *
     * @param authCode 验证码
     * @param flowId   流水号
     */
    public void verifyAuthCode(String authCode, String flowId) {
        HashMap<String, Object> params = new HashMap<>();
        // Both values are put as given, even if null or empty; no local check runs before the
        // request.
        params.put("authCode", authCode);
        params.put("flowId", flowId);

        addDisposable(Http.getOrderApi().checkPasswordAuthCode(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker result) {
                        // A passed code is reported through the generic onBaseSuccess callback;
                        // the result is passed through untouched.
                        view.onBaseSuccess(result);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));
    }
}
