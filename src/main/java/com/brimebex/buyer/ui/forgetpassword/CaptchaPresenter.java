/*
 * Drives the captcha step of password recovery. loadCaptchaImage builds an image URL and passes it
 * to the view to display. requestSmsCode sends the typed captcha and the phone number to ask the
 * server for an SMS code. Results come back through IoMainTransformer and CommonSubscriber and are
 * routed to the CaptchaView held for the presenter's life. Each request subscription is registered
 * through addDisposable.
 */
package com.brimebex.buyer.ui.forgetpassword;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppConfigLoader;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.SmsAuthBean;
import com.brimebex.buyer.util.DateUtils;
import com.brimebex.buyer.util.StringUtils;

import java.util.Date;
import java.util.HashMap;

public class CaptchaPresenter extends BasePresenter {

    private CaptchaView view;

    public CaptchaPresenter(@NonNull CaptchaView view) {
        // Guava's checkNotNull throws NullPointerException on a null view, so the callbacks below
        // never need a null check.
        this.view = Preconditions.checkNotNull(view);
    }


    public void requestSmsCode(String mobile, String code,String flowId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("captcha", code);
        params.put("uuid", AppPrefs.getStartUpBean().getUuid());
        // flowId is added only when non-empty, so a request without a flow omits the key rather
        // than sending null or an empty value.
        if(!TextUtils.isEmpty(flowId)){
            params.put("flowId", flowId);
        }
        // Every key must be put before signParams is called here; the signed result is what goes
        // to the server.
        addDisposable(Http.getOrderApi().sendSmsAuthCode(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<SmsAuthBean>() {
                    @Override
                    protected void onSuccess(SmsAuthBean authBean) {
                        view.onSubmitSuccess(authBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Failure code 10005 goes to showCaptchaError so the view can handle it as
                        // a captcha problem; every other code goes to the generic showError.
                        if (e.code == 10005) {
                            view.showCaptchaError(e.message);
                        } else {
                            view.showError(e.message);
                        }
                    }
                }));
    }

    public void loadCaptchaImage(){
        // Nothing is fetched here: the URL is only assembled and handed to the view, which loads
        // the image from that string.
        HashMap params = new HashMap<>();
        params.put("uuid", AppPrefs.getUuid());
        params.put("timestamp", DateUtils.currentMillisIfPresent(new Date()));
        params.put("module", "USER_FIND_PWD");
        // The result is the configured host, then the fixed path "/security/captchaImage", then
        // whatever query string buildQueryString makes from uuid, timestamp and module.
        String captchaUrl = AppConfigLoader.getBaseConfig().getHost() + "/security/captchaImage" + StringUtils.buildQueryString("get", params);
        view.showCaptchaImage(captchaUrl);
    }

}
