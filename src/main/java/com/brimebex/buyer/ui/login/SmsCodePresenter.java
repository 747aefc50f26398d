/*
 * Sends the SMS-code request and the code-login request for a SmsCodeView. Each method signs the
 * map with signParams(), composes the call with IoMainTransformer, and registers it with
 * addDisposable(). Success values go to the view unchanged, and failures reach showError() as the
 * HttpException's message.
 */
package com.brimebex.buyer.ui.login;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.WeChatLoginBean;
import com.brimebex.buyer.model.WeChatSMSBean;

import java.util.HashMap;

public class SmsCodePresenter extends BasePresenter {

    /**
     * Never null, because checkNotNull throws before the field is assigned.
     */
    private SmsCodeView view;

    public SmsCodePresenter(@NonNull SmsCodeView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void sendSmsCode(HashMap<String,Object> map){
        addDisposable(Http.getOrderApi()
                .sendSmsCode(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<WeChatSMSBean>() {
                    @Override
                    protected void onSuccess(WeChatSMSBean weChatSMSBean) {
                        // The response goes to the view as received, with nothing stored in the
                        // presenter.
                        view.onSmsCodeSent(weChatSMSBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loginWithSmsCode(HashMap<String,Object> map){
        addDisposable(Http.getOrderApi()
                .loginWithSmsCode(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<WeChatLoginBean>() {
                    @Override
                    protected void onSuccess(WeChatLoginBean weChatLoginBean) {
                        // No token is saved here; the view gets the raw WeChatLoginBean and
                        // decides what follows.
                        view.onLoginResult(weChatLoginBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Both requests report failure the same way, through the message text
                        // only.
                        view.showError(e.message);
                    }
                }));
    }
}
