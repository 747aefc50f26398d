/*
 * Loads one golden-lawyer record by id and delivers it to a GoldenLawyerView. The constructor
 * rejects a null view. loadGoldenLawyer signs a one-entry parameter map, calls the account API,
 * applies IoMainTransformer and registers the subscription with addDisposable. CommonSubscriber
 * then routes a result to showGoldenLawyer and a failure's message to showError.
 */
package com.brimebex.buyer.ui.main.home;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.GoldenLawyerBean;

import java.util.HashMap;

public class GoldenLawyerPresenter extends BasePresenter {
    public GoldenLawyerPresenter(@NonNull GoldenLawyerView view) {
        // Guava's checkNotNull throws NullPointerException for null, so the callbacks below never
        // see a null view.
        this.view = Preconditions.checkNotNull(view);
    }

    private GoldenLawyerView view;

    public int pageIndex = 1;

    public void loadGoldenLawyer(String lawyerId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lawyerId", lawyerId);
        addDisposable(Http.getAccountApi().getGoldenLawyer(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<GoldenLawyerBean>() {
                    @Override
                    protected void onSuccess(GoldenLawyerBean bean) {
                        view.showGoldenLawyer(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Only the exception's message text reaches the view.
                        view.showError(e.message);
                    }
                }));
    }

}
