/*
 * Sends a registration request and passes the result to a RegisterView. register signs the body
 * with signParams, posts it through the order API, moves the work onto background and main threads
 * with IoMainTransformer, and registers the subscription with addDisposable. On success the
 * returned token is stored in AppPrefs before the view is told. On failure the HTTP error message
 * goes to the view's showError.
 */
package com.brimebex.buyer.ui.register;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.LoginBean;

import java.util.HashMap;

/**
 * 功能描述: 注册
 */
public class RegisterPresenter extends BasePresenter {
    private RegisterView view;

    public RegisterPresenter(@NonNull RegisterView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 注册
     */
    public void register(HashMap<String, Object> body) {
        addDisposable(Http.getOrderApi()
                .register(signParams(body))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<LoginBean>() {
                    @Override
                    protected void onSuccess(LoginBean response) {
                        // The token is saved before onRegisterSuccess runs, so code reached from
                        // the view's callback can already read it.
                        AppPrefs.setXAuthToken(response.getToken());
                        view.onRegisterSuccess(response);
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                        view.showError(httpException.message);
                    }
                }));
    }
}
