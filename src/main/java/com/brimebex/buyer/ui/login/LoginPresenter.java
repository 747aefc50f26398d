/*
 * Sends password and WeChat login requests for a WeChatLoginView and returns each outcome to it.
 * Both methods pass the caller's map through signParams(), compose the call with
 * IoMainTransformer, and register the subscription with addDisposable(). A success goes to the
 * view's matching login callback. A failure reaches the view as showError() with the
 * HttpException's message.
 */
package com.brimebex.buyer.ui.login;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.LoginBean;
import com.brimebex.buyer.model.WeChatLoginBean;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter {

    /**
     * Never null once constructed, because checkNotNull throws on a null argument before the field
     * is assigned.
     */
    private WeChatLoginView view;

    public LoginPresenter(@NonNull WeChatLoginView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loginWithPassword(HashMap<String, Object> map) {
        addDisposable(Http.getOrderApi()
                .login(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<LoginBean>() {
                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        // The token is saved before the view is told, so anything onLogin() starts
                        // already finds the new token in AppPrefs.
                        AppPrefs.setXAuthToken(loginBean.getToken());
                        view.onLogin(loginBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Only the exception's message reaches the view; the exception itself goes
                        // no further.
                        view.showError(e.message);
                    }
                }));
    }

    public void loginWithWeChat(HashMap<String, Object> map) {
        addDisposable(Http.getOrderApi()
                .wechatLogin(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<WeChatLoginBean>() {
                    @Override
                    protected void onSuccess(WeChatLoginBean weChatLoginBean) {
                        // No token is saved here, unlike the password path; what to do with the
                        // response is left to the view.
                        view.onWeChatLogin(weChatLoginBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
