/*
 * Issues the two network calls behind the payment screen and routes each result to a
 * ProductSetPayView. Each method passes its parameter map through signParams, composes
 * IoMainTransformer and subscribes with a CommonSubscriber. It registers the subscription through
 * addDisposable, and success and failure each call back into the view.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.OfflineRemittanceDetailBean;

import java.util.HashMap;

public class ProductSetPayPresenter extends BasePresenter {

    private ProductSetPayView view;

    public ProductSetPayPresenter(@NonNull ProductSetPayView view) {
        // Guava's checkNotNull throws NullPointerException on a null view, so a presenter never
        // exists without one.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Requests offline remittance details for one order; orderCode goes into the map as given,
     * null included.
     */
    public void fetchOfflineDetail(String orderCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        addDisposable(Http.getAddressApi()
                .getOfflineRemittanceDetail(signParams(params))
                .compose(new IoMainTransformer<OfflineRemittanceDetailBean>())
                .subscribeWith(new CommonSubscriber<OfflineRemittanceDetailBean>() {
                    @Override
                    protected void onSuccess(OfflineRemittanceDetailBean data) {
                        view.showOfflineDetail(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Both methods pass only the exception's message to showError.
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * Sends a caller-built map, signed, to the confirmOfflineRemittance endpoint; on success the
     * returned marker goes to onSubmitResult.
     */
    public void submitSurvey(HashMap map) {
        addDisposable(Http.getAddressApi()
                .confirmOfflineRemittance(signParams(map))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker data) {
                        view.onSubmitResult(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
