/*
 * Requests a repair code from the payment API and hands the outcome to a RepairCodeView. The
 * params go through signParams, the call passes through IoMainTransformer, and a CommonSubscriber
 * receives the result. Its onSuccess forwards the bean's repairCode to the view, and its onFailure
 * forwards the error message. The subscription is registered with addDisposable.
 */
package com.brimebex.buyer.ui.main.repair;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.RepairCodeBean;

import java.util.HashMap;

public class RepairCodePresenter extends BasePresenter {

    /**
     * Assigned only in the constructor, where checkNotNull throws NullPointerException for a null
     * view, so both callbacks always have a view to call.
     */
    private RepairCodeView view;

    public RepairCodePresenter(@NonNull RepairCodeView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * The caller's map is signed before it is sent; the view learns of the result only through
     * onRepairCodeLoaded or showError.
     */
    public void requestRepairCode(HashMap<String, Object> params) {
        addDisposable(Http.getPaymentApi().applyRepair(signParams(params))
                .compose(new IoMainTransformer<RepairCodeBean>())
                .subscribeWith(new CommonSubscriber<RepairCodeBean>() {
                    @Override
                    protected void onSuccess(RepairCodeBean repairCodeBean) {
                        view.onRepairCodeLoaded(repairCodeBean.repairCode);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
