/*
 * Fetches and saves the member's settings over the order API and passes each outcome to a
 * SettingView. loadSetting delivers a SettingBean to showSettingInfo, and savePortrait reports to
 * onPortraitSaved. Any HttpException goes to showError with its message. Each request is built
 * through signParams and registered with addDisposable.
 */
package com.brimebex.buyer.ui.main.account.setting;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.SettingBean;

import java.util.HashMap;

public class SettingPresenter extends BasePresenter {
    private SettingView view;

    /**
     * A null view throws NullPointerException here, so the callbacks below never need to check it.
     */
    public SettingPresenter(@NonNull SettingView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 加载设置信息
     */
    public void loadSetting() {
        // The map starts empty before it is passed to signParams.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getOrderApi()
                .getMemberInfo(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<SettingBean>() {
                    @Override
                    protected void onSuccess(SettingBean info) {
                        view.showSettingInfo(info);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * 保存头像
     */
    public void savePortrait(HashMap<String, Object> params) {
        // The caller fills params; SettingActivity puts the uploaded file under "portrait".
        addDisposable(Http.getOrderApi()
                .saveSetting(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker baseMarker) {
                        view.onPortraitSaved(baseMarker);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
