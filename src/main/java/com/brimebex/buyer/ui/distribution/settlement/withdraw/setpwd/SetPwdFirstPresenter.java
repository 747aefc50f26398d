/*
 * Makes the three network calls of the SMS step and reports each outcome to the SetPwdFirstView it
 * was given: loading member settings, sending a code, and verifying the entered code. Each request
 * passes its map through signParams, composes IoMainTransformer, and is registered with
 * addDisposable. CommonSubscriber then routes the result to onSuccess, which forwards the response
 * bean, or to onFailure, which forwards only the error message.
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
import com.brimebex.buyer.model.SettingBean;
import com.brimebex.buyer.model.SmsAuthBean;

import java.util.HashMap;

public class SetPwdFirstPresenter extends BasePresenter {
    private SetPwdFirstView view;


    public SetPwdFirstPresenter(@NonNull SetPwdFirstView view) {
        // Guava's checkNotNull throws NullPointerException for a null view, so the callbacks never
        // see a null view.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadSettings() {
        // Sends an otherwise empty signed map. On success, the fragment shows the mobile field of
        // the SettingBean.
        addDisposable(Http.getOrderApi().getMemberInfo(signParams(new HashMap<String, Object>()))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<SettingBean>() {

                    @Override
                    protected void onSuccess(SettingBean settingBeans) {
                        view.showSettingInfo(settingBeans);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showSettingError(e.message);
                    }
                }));
    }

    public void sendSms() {
        // No caller parameters are added; the signed empty map is the whole request.
        addDisposable(Http.getUserApi().sendSmsCode(signParams(new HashMap<String, Object>()))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker baseMarkerBaseBean) {
                        view.onSmsSent();
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onSmsError(e.message);
                    }
                }));
    }

    public void verifySms(HashMap<String, Object> params) {
        // The caller's map holding authCode is signed as is. The success bean carries the flow id
        // that step two needs.
        addDisposable(Http.getUserApi().verifySmsCode(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<SmsAuthBean>() {
                    @Override
                    protected void onSuccess(SmsAuthBean smsAuthBean) {
                        view.onAuthSuccess(smsAuthBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onAuthError(e.message);
                    }
                }));
    }
}
