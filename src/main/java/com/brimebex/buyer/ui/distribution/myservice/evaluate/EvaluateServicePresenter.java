/*
 * Sends an evaluation to the user API and reports the outcome to an EvaluateServiceView.
 * submitEvaluate signs the parameters, composes the call with IoMainTransformer and registers the
 * subscription through addDisposable. Success goes to onSubmitSuccess, and failure goes to
 * showError with the exception's message.
 */
package com.brimebex.buyer.ui.distribution.myservice.evaluate;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;

import java.util.HashMap;

public class EvaluateServicePresenter extends BasePresenter {
    private EvaluateServiceView view;

    public EvaluateServicePresenter(@NonNull EvaluateServiceView view) {
        // A null view fails here at construction rather than later inside a callback.
        this.view = Preconditions.checkNotNull(view);
    }

    public void submitEvaluate(HashMap<String,Object> params) {
        // The map the activity built passes through signParams before the request; its keys are
        // not checked in this method.
        addDisposable(Http.getUserApi().evaluate(signParams(params))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker marker) {
                        view.onSubmitSuccess(marker);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
