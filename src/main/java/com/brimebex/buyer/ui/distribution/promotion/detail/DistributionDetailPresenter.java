/*
 * Fetches the distribution detail list for DistributionDetailView. loadDetails signs an empty
 * parameter map, requests the list, and composes the result with IoMainTransformer. It forwards
 * either the list or the error message to the view. The subscription is registered through
 * addDisposable from BasePresenter.
 */
package com.brimebex.buyer.ui.distribution.promotion.detail;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.DistributionDetailBean;

import java.util.HashMap;
import java.util.List;

public class DistributionDetailPresenter extends BasePresenter {

    private DistributionDetailView view;

    public DistributionDetailPresenter(@NonNull DistributionDetailView view) {
        // A null view fails here with NullPointerException, so the callbacks below can use view
        // without a check.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadDetails(){
        // No request parameters are added; the empty map goes through signParams as is.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getUserApi().getDistributionDetails(signParams(params))
                .compose(new IoMainTransformer<List<DistributionDetailBean>>())
                .subscribeWith(new CommonSubscriber<List<DistributionDetailBean>>() {
                    @Override
                    protected void onSuccess(List<DistributionDetailBean> data) {
                        view.showDetails(data);
                    }

                    @Override
                    protected void onFailure(HttpException ex) {
                        view.showError(ex.message);
                    }
                })
        );
    }
}
