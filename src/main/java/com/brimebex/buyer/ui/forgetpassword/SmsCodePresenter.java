/*
 * Handles the SMS step of password recovery for SmsCodeView. requestSmsCode asks the server to
 * send a code, using the phone number, captcha, flowId and startup uuid. verifySmsCode checks the
 * code the user typed. Both build a parameter map, pass it through signParams and run it with
 * IoMainTransformer, then report to the view through CommonSubscriber; each subscription is
 * registered with addDisposable.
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
import com.brimebex.buyer.model.SmsAuthBean;

import java.util.HashMap;

public class SmsCodePresenter extends BasePresenter {
    private SmsCodeView view;

    public SmsCodePresenter(@NonNull SmsCodeView view) {
        this.view = Preconditions.checkNotNull(view);
    }


    public void requestSmsCode(String mobile, String flowId, String captcha) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("captcha", captcha);
        params.put("uuid", AppPrefs.getStartUpBean().getUuid());
        // Unlike in CaptchaPresenter, flowId is put in every case, even when null or empty.
        params.put("flowId", flowId);

        addDisposable(Http.getOrderApi().sendSmsAuthCode(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<SmsAuthBean>() {
                    @Override
                    protected void onSuccess(SmsAuthBean authBean) {
                        // Success goes through onSmsSent, which SafetyActivity uses to restart the
                        // resend countdown.
                        view.onSmsSent(authBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Every failure code goes to showError; there is no separate captcha error
                        // path here.
                        view.showError(e.message);
                    }
                }));
    }


    public void verifySmsCode(String mobile, String authCode,String flowId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("authCode", authCode);
        params.put("flowId", flowId);
        addDisposable(Http.getOrderApi().verifySmsAuthCode(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker marker) {
                        // Success uses SubmitView's onSubmitSuccess with a BaseMarker, which
                        // SafetyActivity turns into navigation to the reset screen.
                        view.onSubmitSuccess(marker);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));

    }


}
