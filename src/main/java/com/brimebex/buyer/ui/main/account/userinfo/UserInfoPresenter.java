/*
 * Presenter for the profile screen, issuing three requests: the sex dictionary lookup, fetching
 * the user record and saving edits. Each request passes its parameters through signParams, applies
 * IoMainTransformer and is registered with addDisposable. Success is forwarded to the matching
 * UserInfoView callback. Failure is forwarded as the exception message through showError.
 */
package com.brimebex.buyer.ui.main.account.userinfo;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.JsonObject;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoPresenter extends BasePresenter{
    private UserInfoView view;

    public UserInfoPresenter(@NonNull UserInfoView view) {
       // A null view is rejected at construction, so the callbacks below can call it without
       // checks.
       this.view = Preconditions.checkNotNull(view);
    }

    /**
     * The screen passes an empty map here, so the request carries only what signParams produces
     * from it.
     */
    public void fetchUserInfo(final HashMap<String,Object> params){
        addDisposable(Http.getOrderApi().getUserInfo(signParams(params))
        .compose(new IoMainTransformer<>())
        .subscribeWith(new CommonSubscriber<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean bean) {
                view.showUserInfo(bean);
            }

            @Override
            protected void onFailure(HttpException exception) {
                view.showError(exception.message);
            }
        }));

    }

    public void saveUserInfo(final HashMap<String,Object> params){
        addDisposable(Http.getOrderApi().updateUserInfo(signParams(params))
        .compose(new IoMainTransformer<>())
        .subscribeWith(new CommonSubscriber<BaseMarker>() {
            @Override
            protected void onSuccess(BaseMarker baseMarker) {
                view.onSaveSuccess(baseMarker);
            }

            @Override
            protected void onFailure(HttpException exception) {
                view.showError(exception.message);
            }
        }));

    }

    /**
     * Sends the code wrapped in a one-element "codeList". The reply is read under the "MARKET_SEX"
     * key whatever code is passed, and a missing key hands showSexOptions null, which it ignores.
     */
    protected void loadSexOptions(final String code) {
        List<String> codeList = new ArrayList<>();
        codeList.add(code);
        HashMap<String, Object> params = new HashMap<>();
        params.put("codeList", codeList);
        addDisposable(Http.getCommentApi()
                .selectDictByCode(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject result) {
                        view.showSexOptions(result.getAsJsonObject("MARKET_SEX"));
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
