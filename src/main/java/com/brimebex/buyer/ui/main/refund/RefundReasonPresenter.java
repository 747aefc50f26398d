/*
 * Serves RefundReasonView by fetching the refund reason dictionary and submitting a new refund
 * application. Both requests pass a signParams-processed map, register through addDisposable and
 * deliver replies to the view, or the error message to showError. Its submitRefund calls
 * applyRefund, where RefundPresenter's calls updateRefund.
 */
package com.brimebex.buyer.ui.main.refund;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.JsonObject;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describe: 退款原因
 */

public class RefundReasonPresenter extends BasePresenter {
    private RefundReasonView presenterView;

    public RefundReasonPresenter(@NonNull RefundReasonView presenterView) {
        // A null view fails here with NullPointerException instead of inside a later callback.
        this.presenterView = Preconditions.checkNotNull(presenterView);
    }

    /**
     * 获取退款原因
     */
    public void loadReasonTypes(String code) {
        List<String> codeList = new ArrayList<>();
        codeList.add(code);

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("codeList", codeList);

        addDisposable(Http.getCommentApi().selectDictByCode(signParams(paramsMap))
                .compose(new IoMainTransformer<JsonObject>())
                .subscribeWith(new CommonSubscriber<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject data) {
                        // Only MARKET_ORDER_REFUND_REASON_TYPE is passed on; a missing key yields
                        // null from getAsJsonObject and that null reaches the view.
                        presenterView.showReasonTypes(data.getAsJsonObject("MARKET_ORDER_REFUND_REASON_TYPE"));
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        presenterView.showError(e.message);
                    }
                }));

    }

    /**
     * 提交退款申请
     *
     * @param paramsMap
     */
    public void submitRefund(HashMap<String, Object> paramsMap) {
        // The caller's map goes unchanged to applyRefund; this presenter adds no parameters of its
        // own.
        addDisposable(Http.getPaymentApi().applyRefund(signParams(paramsMap))
                .compose(new IoMainTransformer<String>())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        presenterView.showSubmitResult(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        presenterView.showError(e.message);
                    }
                }));
    }
}
