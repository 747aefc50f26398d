/*
 * Loads the refund reason choices and an existing refund's base record for RefundView, and submits
 * a refund update. Each method sends a signParams-processed map to a remote API, passes the
 * subscriber to addDisposable and sends the decoded reply to the matching RefundView method, or
 * the error message to showError. loadReasonTypes and loadRefundBean do not depend on each other
 * and may run in either order; submitRefund takes a map the caller has already filled.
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
import com.brimebex.buyer.model.RefundBaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RefundPresenter extends BasePresenter {
    /**
     * Non-null after construction; all callbacks report to it.
     */
    private RefundView presenterView;

    public RefundPresenter(@NonNull RefundView presenterView) {
        this.presenterView = Preconditions.checkNotNull(presenterView);
    }

    /**
     * 获取退款原因
     */
    public void loadReasonTypes(String code) {
        // The dictionary endpoint takes a list of codes, so the single code is sent as a
        // one-element list under codeList.
        List<String> codeList = new ArrayList<>();
        codeList.add(code);

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("codeList", codeList);

        addDisposable(Http.getCommentApi().selectDictByCode(signParams(paramsMap))
                .compose(new IoMainTransformer<JsonObject>())
                .subscribeWith(new CommonSubscriber<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject data) {
                        // Only the MARKET_ORDER_REFUND_REASON_TYPE member is forwarded, whatever
                        // code was requested; Gson's getAsJsonObject returns null when that key is
                        // absent, and the view receives that null, while a non-object value there
                        // throws ClassCastException.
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
        // The caller's map goes unchanged into signParams and updateRefund; this presenter adds no
        // keys, and the String reply goes to showSubmitResult.
        addDisposable(Http.getPaymentApi().updateRefund(signParams(paramsMap))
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

    /**
     * 获取退款单详情
     */
    public void loadRefundBean(String refundCode) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("refundCode", refundCode);

        // Same refundCode-only map as the detail screen uses, sent to getRefundBase; the
        // RefundBaseBean reply goes to showRefundBean.
        addDisposable(Http.getPaymentApi().getRefundBase(signParams(paramsMap))
                .compose(new IoMainTransformer<RefundBaseBean>())
                .subscribeWith(new CommonSubscriber<RefundBaseBean>() {
                    @Override
                    protected void onSuccess(RefundBaseBean data) {
                        presenterView.showRefundBean(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        presenterView.showError(e.message);
                    }
                }));
    }
}
