/*
 * Runs the first step of changing the bound phone, the check against the current number. It builds
 * a captcha image URL for the view, then sends the captcha and later the SMS code to the order
 * API, and passes each result or error message back to the view. The view is the only state it
 * holds. No flow id is stored between calls, so the caller must carry the flowId it needs for
 * verifySmsCode.
 */
package com.brimebex.buyer.ui.main.account.changephone;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppConfigLoader;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ChangePhoneBean;
import com.brimebex.buyer.util.DateUtils;
import com.brimebex.buyer.util.StringUtils;

import java.util.Date;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;

public class ChangePhoneFirstStepPresenter extends BasePresenter {
    private ChangePhoneFirstStepView view;

    public ChangePhoneFirstStepPresenter(@NonNull ChangePhoneFirstStepView view) {
        // checkNotNull throws NullPointerException on a null view, so every callback below can use
        // view without a null check.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadCaptcha() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", AppPrefs.getUuid());
        params.put("timestamp", DateUtils.currentMillisIfPresent(new Date()));
        // The module value marks this captcha as being for the current-number check; the
        // second-step presenter sends USER_VERIFY_BIND_NEW_MOBILE instead.
        params.put("module", "USER_VERIFY_BIND_MOBILE");//用户绑定手机号验证
        // No request is made here; the finished URL goes to showCaptcha. The uuid in it is the
        // same one verifyCaptcha sends, which pairs the image with the later check.
        String requestUrl = AppConfigLoader.getBaseConfig().getHost() + "/security/captchaImage" + StringUtils.buildQueryString("get", params);
        view.showCaptcha(requestUrl);
    }

    /**
     * 验证图形验证码
     *
     * @param flowId 流水号，可为空
     */
    public void verifyCaptcha(@Nullable String flowId, String captcha) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", AppPrefs.getUuid());
        params.put("captcha", captcha);
        // TextUtils.isEmpty is true for both null and "", so in either case the flowId key is left
        // out of the map rather than sent empty.
        if (!TextUtils.isEmpty(flowId)) {
            params.put("flowId", flowId);
        }

        // The map goes through signParams before the call. A success hands the ChangePhoneBean to
        // onFlowStarted, and a failure hands only exception.message to showError.
        Disposable subscriber = Http.getOrderApi()
                .verifyOldPhoneCaptcha(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<ChangePhoneBean>() {

                    @Override
                    protected void onSuccess(ChangePhoneBean markerBean) {
                        view.onFlowStarted(markerBean);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                });
        // The subscription is given to the base presenter through addDisposable rather than kept
        // here.
        addDisposable(subscriber);
    }

    /**
     * Unlike verifyCaptcha, this method makes no emptiness check, so authCode and flowId are
     * always put in the map as given, null included.
     */
    public void verifySmsCode(String authCode, String flowId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("authCode", authCode);
        params.put("flowId", flowId);

        Disposable subscriber = Http.getOrderApi()
                .verifyOldPhoneSmsCode(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker markerBean) {
                        view.onSuccess(markerBean);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                });
        addDisposable(subscriber);
    }
}
