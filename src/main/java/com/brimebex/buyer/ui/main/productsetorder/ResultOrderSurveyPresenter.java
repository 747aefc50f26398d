/*
 * Fetches and submits an order survey. loadSurveyResult passes an empty map through signParams to
 * getOrderSurvey and shows the returned bean. submitSurvey signs a caller-built map, posts it to
 * submitOrderSurvey and reports only a BaseMarker back through onSurveySubmitted. Both methods
 * route failures to showError, and each subscription is passed to addDisposable.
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
import com.brimebex.buyer.model.ResultOrderSurveyBean;

import java.util.HashMap;

public class ResultOrderSurveyPresenter extends BasePresenter {

    private ResultOrderSurveyView view;

    public ResultOrderSurveyPresenter(@NonNull ResultOrderSurveyView view) {
        // Guava's checkNotNull rejects a null view here, at construction.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadSurveyResult() {
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(Http.getAddressApi().getOrderSurvey(signParams(map))
                .compose(new IoMainTransformer<ResultOrderSurveyBean>())
                .subscribeWith(new CommonSubscriber<ResultOrderSurveyBean>() {

                    @Override
                    protected void onSuccess(ResultOrderSurveyBean data) {
                        view.showSurveyResult(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }


    /**
     * The raw HashMap carries the whole survey payload as the caller built it; nothing here adds
     * or checks keys before signParams.
     */
    public void submitSurvey(HashMap map) {
        addDisposable(Http.getAddressApi().submitOrderSurvey(signParams(map))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker data) {
                        view.onSurveySubmitted(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
