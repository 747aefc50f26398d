/*
 * Runs the two SMS requests of registration. requestSmsAuth hands the returned SmsAuthBean to the
 * view, and verifySmsCode only tells the view that the check passed. Each method signs its body
 * with signParams, runs the call through IoMainTransformer, tracks it with addDisposable and sends
 * failures to the view's showError. The presenter keeps no state between the two calls, so the
 * caller carries any value it needs from one response into the next body.
 */
package com.brimebex.buyer.ui.register;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.SmsAuthBean;

import java.util.HashMap;

/**
 * 功能描述: 短信验证Presenter
 */
public class SmsAuthPresenter extends BasePresenter {
    private SmsAuthView view;

    public SmsAuthPresenter(@NonNull SmsAuthView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 请求验证码
     */
    public void requestSmsAuth(HashMap<String, Object> body) {
        addDisposable(Http.getOrderApi()
                .requestSmsAuth(signParams(body))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<SmsAuthBean>() {
                    @Override
                    protected void onSuccess(SmsAuthBean response) {
                        // The whole response is passed on; this presenter keeps nothing from it.
                        view.onSmsAuth(response);
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                        view.showError(httpException.message);
                    }
                }));
    }

    /**
     * 验证短信验证码
     */
    public void verifySmsCode(HashMap<String, Object> body) {
        addDisposable(Http.getOrderApi()
                .verifySmsCode(signParams(body))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker response) {
                        // The verification response body is not read; success only tells the view
                        // that the code was verified.
                        view.onSmsCodeVerified();
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                        view.showError(httpException.message);
                    }
                }));
    }
}
