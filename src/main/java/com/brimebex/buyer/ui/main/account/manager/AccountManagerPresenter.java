/*
 * Runs the account screen's four network calls: load member settings, log out, bind WeChat with an
 * authorization code, and unbind WeChat. Each builds a parameter map, passes it through
 * signParams, and runs the request with IoMainTransformer. It registers the subscription with
 * addDisposable, then reports success, or the HttpException message via showError, to the view
 * given at construction. Logout also clears the stored auth token and cookies before telling the
 * view.
 */
package com.brimebex.buyer.ui.main.account.manager;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.SettingBean;

import java.util.HashMap;

public class AccountManagerPresenter extends BasePresenter {
    /**
     * View
     */
    private AccountManagerView view;


    public AccountManagerPresenter(@NonNull AccountManagerView view) {
        // A null view fails here with a NullPointerException instead of later inside a network
        // callback.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadSettings() {
        // This request adds no parameters of its own; the empty map still goes through signParams.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getOrderApi().getMemberInfo(signParams(params))
                .compose(new IoMainTransformer<SettingBean>())
                .subscribeWith(new CommonSubscriber<SettingBean>() {
                    @Override
                    protected void onSuccess(SettingBean settingBean) {
                        view.onSettingsLoaded(settingBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // On failure only the error is shown, and the screen keeps its previous
                        // labels.
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * 退出登录
     */
    public void logout() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the currently stored X-Auth token as the token parameter.
        params.put("token", AppPrefs.getXAuthToken());
        addDisposable(Http.getOrderApi().logout(signParams(params))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker baseMarker) {
                        // Token and cookies are cleared before the view callback, so the broadcast
                        // and MainActivity already see the logged-out state. On failure they are
                        // kept.
                        AppPrefs.setXAuthToken("");
                        AppPrefs.clearCookies();
                        view.onLogoutSuccess(baseMarker);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void bindWeChat(String code) {
        HashMap<String, Object> params = new HashMap<>();
        // The code is the value the activity took from the WeChat login-result broadcast.
        params.put("code", code);
        addDisposable(Http.getOrderApi().bindWechat(signParams(params))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker baseMarker) {
                        view.onWeChatBound(baseMarker);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void unbindWeChat() {
        // Unbinding sends no parameters of its own besides what signParams works with.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getOrderApi().unbindWechat(signParams(params))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker baseMarker) {
                        view.onWeChatUnbound(baseMarker);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

}
