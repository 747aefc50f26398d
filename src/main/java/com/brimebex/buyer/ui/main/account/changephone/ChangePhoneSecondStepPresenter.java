/*
 * Runs the second step of changing the phone, the check on the new number. It builds a captcha
 * image URL, then sends the captcha with the new mobile, and later the SMS code with the mobile
 * and a flow id, to the order API. Results and error messages go back to the view. It follows the
 * first-step presenter, but it tags the captcha with a different module and adds the mobile to
 * both requests. No state is kept between calls, so the caller supplies the flow id and mobile
 * each time.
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

public class ChangePhoneSecondStepPresenter extends BasePresenter {
    private ChangePhoneSecondStepView view;

    public ChangePhoneSecondStepPresenter(@NonNull ChangePhoneSecondStepView view) {
        // checkNotNull throws on a null view, so the callbacks never need a null check.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadCaptcha() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", AppPrefs.getUuid());
        params.put("timestamp", DateUtils.currentMillisIfPresent(new Date()));
        // This module value separates the new-number captcha from the first step's
        // USER_VERIFY_BIND_MOBILE.
        params.put("module", "USER_VERIFY_BIND_NEW_MOBILE");//用户绑定新手机号验证
        // The URL is only built and handed to showCaptcha. Its uuid matches the one
        // verifyCaptchaForNewMobile sends.
        String requestUrl = AppConfigLoader.getBaseConfig().getHost() + "/security/captchaImage" + StringUtils.buildQueryString("get", params);
        view.showCaptcha(requestUrl);
    }

    /**
     * 验证图形验证码
     *
     * @param flowId 流水号，可为空
     */
    public void verifyCaptchaForNewMobile(@Nullable String flowId, String captcha, String mobile) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", AppPrefs.getUuid());
        params.put("captcha", captcha);
        // The mobile is put in as given; this method does not check it for null or empty.
        params.put("mobile", mobile);
        // A null or empty flowId leaves the key out of the map entirely.
        if (!TextUtils.isEmpty(flowId)) {
            params.put("flowId", flowId);
        }

        // The request is signed from the map. A success passes the ChangePhoneBean to
        // onFlowStarted, and a failure passes the error message to showError.
        Disposable subscriber = Http.getOrderApi()
                .verifyNewPhoneCaptcha(signParams(params))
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
        addDisposable(subscriber);
    }

    /**
     * All three keys are always present, each holding the value given, null included.
     */
    public void verifyNewMobileSmsCode(String authCode, String flowId, String mobile) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("authCode", authCode);
        params.put("flowId", flowId);

        Disposable subscriber = Http.getOrderApi()
                .verifyNewPhoneSmsCode(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker markerBean) {
                        // Completion of the second step is reported through onSuccess with the raw
                        // BaseMarker.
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
