/*
 * Sends the login screen's three network requests and reports each result to the LoginView passed
 * to the constructor. Each public method signs the caller's parameter map with signParams, calls
 * the matching Http.getOrderApi() endpoint, composes IoMainTransformer, and subscribes a
 * CommonSubscriber. Success goes to that request's own view callback, and failure goes to
 * showError. Every subscription is registered through addDisposable so the base presenter holds
 * it. SMS login is the only request that keeps state: it saves the returned token to AppPrefs
 * before the view is told.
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
import com.brimebex.buyer.model.SmsAuthBean;
import com.brimebex.buyer.model.WeChatLoginBean;

import java.util.HashMap;

public class LoginPresenter2 extends BasePresenter {

    /**
     * Set once in the constructor and never null afterwards, because checkNotNull throws
     * NullPointerException for a null view.
     */
    private LoginView view;
    public LoginPresenter2(@NonNull LoginView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void requestSmsAuth(HashMap<String, Object> params) {
        addDisposable(Http.getOrderApi().getSmsAuth(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<SmsAuthBean>() {
                    @Override
                    protected void onSuccess(SmsAuthBean smsAuthBean) {
                        view.onSmsAuth(smsAuthBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // A failed request reaches the view only as the exception's message
                        // string, and no result callback is made.
                        view.showError(e.message);
                    }
                }));
    }

    public void login(HashMap<String, Object> params) {
        addDisposable(Http.getOrderApi().smsLogin(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<LoginBean>() {
                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        //保存登录信息
                        AppPrefs.setXAuthToken(loginBean.getToken());
                        // The token is written to AppPrefs before onLogin runs, so anything the
                        // view does in that callback happens after the save.
                        view.onLogin(loginBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loginWithWeChat(HashMap<String, Object> params) {
        addDisposable(Http.getOrderApi().wechatLogin(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<WeChatLoginBean>() {
                    @Override
                    protected void onSuccess(WeChatLoginBean weChatLoginBean) {
                        // Unlike the SMS login, the WeChat result goes straight to the view and no
                        // token is stored here.
                        view.onWeChatLogin(weChatLoginBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
