/*
 * Loads payment information for a product-set order and submits its payment. Every method keys its
 * request on the order code, signs the map with signParams and forwards the success value to one
 * ProductSetPayView2 callback, while any failure goes to showError. loadPayDetail and
 * loadPaySummary call the same getProductSetPayDetail endpoint with the same parameters and differ
 * only in which view method receives the bean, so one response shape feeds two displays. Offline
 * remittance details come from a separate endpoint.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.OfflineRemittanceDetailBean;
import com.brimebex.buyer.model.PayRespBean;
import com.brimebex.buyer.model.ProductSetPayDetailBean;

import java.util.HashMap;

public class ProductSetPayPresenter2 extends BasePresenter {

    private ProductSetPayView2 view;

    public ProductSetPayPresenter2(@NonNull ProductSetPayView2 view) {
        // Guava's checkNotNull fails fast on a null view.
        this.view = Preconditions.checkNotNull(view);
    }


    /**
     * orderPay is sent along with the order code and is also handed back in onPayOrderResult, so
     * the view knows which orderPay value the response answers. As a parameter captured by the
     * anonymous subscriber, it is effectively final.
     */
    public void payOrder(int orderPay,String orderCode) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("orderPay",orderPay);
        map.put("orderCode",orderCode);
        addDisposable(Http.getAddressApi().payProductSetOrder(signParams(map))
                .compose(new IoMainTransformer<PayRespBean>())
                .subscribeWith(new CommonSubscriber<PayRespBean>() {

                    @Override
                    protected void onSuccess(PayRespBean data) {
                        view.onPayOrderResult(data,orderPay);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadPayDetail(String orderCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        addDisposable(Http.getAddressApi().getProductSetPayDetail(signParams(map))
                .compose(new IoMainTransformer<ProductSetPayDetailBean>())
                .subscribeWith(new CommonSubscriber<ProductSetPayDetailBean>() {
                    @Override
                    protected void onSuccess(ProductSetPayDetailBean data) {
                        view.showPayDetail(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }


    /**
     * Same request as loadPayDetail, with only the success callback differing, so any change to
     * that endpoint or its parameters affects both.
     */
    public void loadPaySummary(String orderCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        addDisposable(Http.getAddressApi().getProductSetPayDetail(signParams(map))
                .compose(new IoMainTransformer<ProductSetPayDetailBean>())
                .subscribeWith(new CommonSubscriber<ProductSetPayDetailBean>() {
                    @Override
                    protected void onSuccess(ProductSetPayDetailBean data) {
                        view.showPaySummary(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }


    /**
     * Uses getOfflineRemittanceDetail rather than the pay-detail endpoint; the order code is its
     * only parameter.
     */
    public void loadOfflineRemittance(String orderCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        addDisposable(Http.getAddressApi().getOfflineRemittanceDetail(signParams(map))
                .compose(new IoMainTransformer<OfflineRemittanceDetailBean>())
                .subscribeWith(new CommonSubscriber<OfflineRemittanceDetailBean>() {
                    @Override
                    protected void onSuccess(OfflineRemittanceDetailBean data) {
                        view.showOfflineRemittance(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

}
