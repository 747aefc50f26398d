/*
 * Sends four signed requests for the main screen and hands each result to MainView. Each builds a
 * parameter map, signs it with signParams, is composed with IoMainTransformer and registered
 * through addDisposable. loginIm chains two steps: fetch the chat account, then log the Hyphenate
 * client in with it. Each failure reaches the view through showError.
 */
package com.brimebex.buyer.ui.main;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.AccountDistributionBean;
import com.brimebex.buyer.model.HxUserBean;
import com.brimebex.buyer.model.IMUserBean;
import com.brimebex.buyer.model.JoinDistributionUrlBean;
import com.brimebex.buyer.model.UnReadCountBean;

import java.util.HashMap;

/**
 * 首页: 聊天登录、未读消息数和分销入口
 */
public class MainPresenter extends BasePresenter {
    /**
     * Set once; checkNotNull makes a null view fail at construction rather than at the first
     * callback.
     */
    private MainView view;

    public MainPresenter(@NonNull MainView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 未读消息数
     */
    public void loadUnreadCount() {
        // No request fields; signParams still runs on the empty map.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi().getUnreadNoticeCount(signParams(params))
                .compose(new IoMainTransformer<UnReadCountBean>())
                .subscribeWith(new CommonSubscriber<UnReadCountBean>() {
                    @Override
                    protected void onSuccess(UnReadCountBean bean) {
                        // Passes only the count, while MessageCountPresenter passes the whole
                        // bean.
                        view.showUnreadCount(bean.count);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * 登录环信: the payload of /im/account holds the chat account as JSON
     */
    public void loginIm() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getOrderApi().getImAccount(signParams(params))
                .compose(new IoMainTransformer<IMUserBean>())
                .subscribeWith(new CommonSubscriber<IMUserBean>() {
                    @Override
                    protected void onSuccess(IMUserBean bean) {
                        // The payload is a JSON string parsed into user name and password; a null
                        // payload makes fromJson return null, and user.username then throws.
                        final HxUserBean user = new Gson().fromJson(bean.payload, HxUserBean.class);
                        // The login result comes through EMCallBack rather than the Rx chain, so
                        // IoMainTransformer does not apply to its onSuccess or onError.
                        EMClient.getInstance().login(user.username, user.password, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // user is final so this callback can read it.
                                view.onHxLogin(user);
                            }

                            @Override
                            public void onError(int code, String error) {
                                // Only the SDK's error text reaches the view; the code is dropped.
                                view.showError(error);
                            }

                            // Progress reports are ignored.
                            @Override
                            public void onProgress(int progress, String status) {
                            }
                        });
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * 查询分销账户信息
     */
    public void loadAccountDistribution() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi().getAccountDistribution(signParams(params))
                .compose(new IoMainTransformer<AccountDistributionBean>())
                .subscribeWith(new CommonSubscriber<AccountDistributionBean>() {
                    @Override
                    protected void onSuccess(AccountDistributionBean bean) {
                        // Hands the whole bean on, with no checks here.
                        view.showAccountDistribution(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * 查询加入分销所需URL
     */
    public void loadJoinDistributionUrl() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi().getJoinDistributionUrl(signParams(params))
                .compose(new IoMainTransformer<JoinDistributionUrlBean>())
                .subscribeWith(new CommonSubscriber<JoinDistributionUrlBean>() {
                    @Override
                    protected void onSuccess(JoinDistributionUrlBean bean) {
                        // The URL bean goes to the view unchanged.
                        view.showJoinDistributionUrl(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
