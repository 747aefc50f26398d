/*
 * Runs the launcher's start-up handshake. It requests start-up data keyed by a hash of the stored
 * public key and accepts the data only when a uuid and both agreement lists are present. Accepted
 * data is cached in AppPrefs. If the server flags the key for update, a second request fetches and
 * stores a new key before the view is told to move on. Every failure path ends in view.onError,
 * and each subscription is handed to addDisposable.
 */
package com.brimebex.buyer.ui.launcher;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.StartUpBean;
import com.brimebex.buyer.model.UpdatePkBean;
import com.brimebex.buyer.util.Md5Util;

import java.util.HashMap;

public class LauncherPresenter extends BasePresenter {
    private LauncherView view;

    public LauncherPresenter(@NonNull LauncherView view) {
        // A null view fails here with NullPointerException, so the callbacks below can call view
        // without checks.
        this.view = Preconditions.checkNotNull(view);
    }

    public void checkStartUp() {
        HashMap<String, Object> params = new HashMap<>();
        String md5PublicKey = Md5Util.md5(AppPrefs.getPublicKey());
        // The request carries the uppercased string Md5Util produces from the key, not the key
        // itself, and the map then passes through signParams.
        params.put("pk", md5PublicKey.toUpperCase());
        addDisposable(Http.getAccountApi().getStartUp(signParams(params))
                .compose(new IoMainTransformer<StartUpBean>())
                .subscribeWith(new CommonSubscriber<StartUpBean>() {
                    @Override
                    protected void onSuccess(StartUpBean model) {
                        if (model != null) {
                            boolean hasUuid = !TextUtils.isEmpty(model.getUuid());
                            // A null or empty list counts as missing; e.g. a uuid, two member
                            // agreements and zero register agreements fall through to the error
                            // below.
                            boolean hasMemberAgreements = (model.getMemberAgreements() == null || model.getMemberAgreements().size() == 0) ? false : true;
                            boolean hasRegisterAgreements = (model.getRegisterAgreements() == null || model.getRegisterAgreements().size() == 0) ? false : true;
                            if (hasUuid && hasMemberAgreements && hasRegisterAgreements) {
                                AppPrefs.setStartUpBean(model);
                                AppPrefs.setUuid(model.getUuid());
                                if (model.isUpdatePk()) {
                                    updatePk();
                                } else {
                                    view.onNextPage("https://www.shop.example/pages/view/agreement-performance.html");
                                }
                                // The return skips the incomplete-data error, which every other
                                // path through onSuccess reaches, a null model included.
                                return;
                            }
                        }
                        view.onError("启动数据不完整");
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onError(e.message);
                    }
                })
        );
    }

    public void updatePk() {
        HashMap<String, Object> params = new HashMap<>();
        String md5PublicKey = Md5Util.md5(AppPrefs.getPublicKey());
        params.put("pk", md5PublicKey.toUpperCase());
        addDisposable(Http.getAccountApi().updatePk(signParams(params))
                .compose(new IoMainTransformer<UpdatePkBean>())
                .subscribeWith(new CommonSubscriber<UpdatePkBean>() {
                    @Override
                    protected void onSuccess(UpdatePkBean model) {
                        // The old key is hashed for the request and replaced only once the server
                        // answers; the empty string then tells the view to continue.
                        AppPrefs.setPublicKey(model.getPk());
                        view.onNextPage("");
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onError(e.message);
                    }
                })
        );
    }
}
