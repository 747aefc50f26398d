/*
 * Posts a parameter map built by the caller for a repair, and reports the server's BaseMarker
 * reply or the error message to a RepairInfoView.
 */
package com.brimebex.buyer.ui.main.repair;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;

import java.util.HashMap;

public class RepairInfoPresenter extends BasePresenter {
    private RepairInfoView view;

    public RepairInfoPresenter(@NonNull RepairInfoView view) {
        // A null view fails here at once, so the callbacks below can use view directly.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * The caller decides every key in the map, and signParams is applied to it here before
     * posting. On success showStatus receives the reply; on failure showError receives the
     * message.
     */
    public void loadRepairInfo(HashMap<String, Object> map) {
        addDisposable(Http.getPaymentApi()
                .postRepairInfo(signParams(map))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker data) {
                        view.showStatus(data);
                    }

                    @Override
                    protected void onFailure(HttpException error) {
                        view.showError(error.message);
                    }
                })
        );
    }
}
