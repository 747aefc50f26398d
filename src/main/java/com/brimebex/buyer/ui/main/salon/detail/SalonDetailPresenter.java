/*
 * Requests one salon's detail by id from the account API, and forwards the SalonDetailBean or the
 * failure message to its SalonDetailView.
 */
package com.brimebex.buyer.ui.main.salon.detail;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.SalonDetailBean;

import java.util.HashMap;

public class SalonDetailPresenter extends BasePresenter {
    private SalonDetailView view;

    public SalonDetailPresenter(@NonNull SalonDetailView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * salonId is put into the map as given, null included, and the map passes through signParams
     * before sending. The returned disposable is registered with addDisposable, and on success the
     * bean is forwarded unchecked, since showSalonDetail itself ignores a null.
     */
    public void requestDetail(String salonId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("salonId", salonId);
        addDisposable(Http.getAccountApi()
                .getSalonDetail(signParams(params))
                .compose(new IoMainTransformer<SalonDetailBean>())
                .subscribeWith(new CommonSubscriber<SalonDetailBean>() {
                    @Override
                    protected void onSuccess(SalonDetailBean data) {
                        view.showSalonDetail(data);
                    }

                    @Override
                    protected void onFailure(HttpException error) {
                        view.showError(error.message);
                    }
                })
        );
    }
}
