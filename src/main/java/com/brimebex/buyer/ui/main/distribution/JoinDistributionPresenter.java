/*
 * Sends the join request for the distribution screen and routes its outcome to the view. The call
 * goes through IoMainTransformer and is registered with addDisposable. Success reaches
 * onJoinSuccess with the returned marker, and failure reaches showError with the error's message.
 */
package com.brimebex.buyer.ui.main.distribution;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;

import java.util.HashMap;

public class JoinDistributionPresenter extends BasePresenter {

    private JoinDistributionView view;

    public JoinDistributionPresenter(@NonNull JoinDistributionView view) {
        this.view = Preconditions.checkNotNull(view);
    }


    /**
     * 点击加入达人中心
     */
    public void requestJoinPromotion() {
        // The request adds no fields of its own; the empty map is only passed through signParams.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAddressApi().joinPromotion(signParams(params))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker marker) {
                        view.onJoinSuccess(marker);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }

                }));
    }
}
