/*
 * Fetches refund data for RefundDetailView and hands each result or error message to that view.
 * Each load method builds a one-entry parameter map, runs it through signParams, calls the payment
 * or product API, composes the call with IoMainTransformer and passes the subscriber to
 * addDisposable. On success the reply goes to a view method that matches the call; on failure the
 * HttpException's message goes to showError. sendNotification posts a stats record without
 * signParams and discards its outcome.
 */
package com.brimebex.buyer.ui.main.refund;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.RefundDetailBean;

import java.util.HashMap;

public class RefundDetailPresenter extends BasePresenter {
    /**
     * Set once in the constructor and non-null afterwards; every callback below writes to it.
     */
    private RefundDetailView presenterView;

    public RefundDetailPresenter(@NonNull RefundDetailView view) {
        // checkNotNull throws NullPointerException for a null view here, at construction, rather
        // than on the first response.
        presenterView = Preconditions.checkNotNull(view);
    }

    /**
     * refundCode is sent as given, even when null or empty; the parsed RefundDetailBean goes to
     * showRefundDetail.
     */
    public void loadRefundDetail(String refundCode) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("refundCode", refundCode);
        // subscribeWith returns the same subscriber it was given, and that is what addDisposable
        // receives.
        addDisposable(Http.getPaymentApi().getRefundDetail(signParams(paramsMap))
                .compose(new IoMainTransformer<RefundDetailBean>())
                .subscribeWith(new CommonSubscriber<RefundDetailBean>() {
                    @Override
                    protected void onSuccess(RefundDetailBean data) {
                        presenterView.showRefundDetail(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        presenterView.showError(e.message);
                    }
                }));
    }

    /**
     * Same request shape as loadRefundDetail but against getRefundStatus; the reply is only a
     * BaseMarker, forwarded to showResult.
     */
    public void loadRefundStatus(String refundCode) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("refundCode", refundCode);
        addDisposable(Http.getPaymentApi().getRefundStatus(signParams(paramsMap))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker data) {
                        presenterView.showResult(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        presenterView.showError(e.message);
                    }
                }));
    }

    /**
     * Keyed by supplierCode instead of refundCode and sent to the product API; the IMShopInfo
     * reply goes to showShopInfo.
     */
    public void loadShopInfo(String supplierCode) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("supplierCode", supplierCode);
        addDisposable(Http.getProductApi().getImShopInfo(signParams(paramsMap))
                .compose(new IoMainTransformer<IMShopInfo>())
                .subscribeWith(new CommonSubscriber<IMShopInfo>() {
                    @Override
                    protected void onSuccess(IMShopInfo data) {
                        presenterView.showShopInfo(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        presenterView.showError(e.message);
                    }
                }));
    }

    /**
     * 发送通知，结果不处理
     *
     * @param authLicenseCode
     */
    public void sendNotification(String authLicenseCode) {
        // The keys t, l and d carry literal strings plus the code; this map skips signParams and
        // goes to getDataStats directly, unlike every other request in this presenter.
        HashMap<String, Object> params = new HashMap<>();
        params.put("t", "3");
        params.put("l", "1");
        params.put("d", authLicenseCode);
        addDisposable(Http.getAccountApi()
                .getDataStats(params)
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    // With both bodies empty, a failed request calls no view method, so the screen
                    // shows nothing for it.
                    @Override
                    protected void onSuccess(BaseMarker data) {

                    }

                    @Override
                    protected void onFailure(HttpException e) {

                    }
                })
        );
    }
}
