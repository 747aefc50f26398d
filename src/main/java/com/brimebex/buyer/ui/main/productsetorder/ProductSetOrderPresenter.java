/*
 * Drives the product-set ordering screen. Each public method builds a parameter map, passes it
 * through signParams, calls one remote endpoint and forwards the result to one ProductSetOrderView
 * callback. Nothing orders the calls relative to each other, so the view must accept callbacks in
 * any order. Service areas come from the account API, logout goes to the order API, and the rest
 * use the address API. Most failures reach showError, but the customer-code check and the
 * customer-detail lookup report through showVerifyError instead.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.support.annotation.NonNull;

import com.google.gson.internal.$Gson$Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ProductSetOrderResultBean;
import com.brimebex.buyer.model.ServiceAreaProvinceBean;
import com.brimebex.buyer.model.SimpleCustomerDetailBean;

import java.util.HashMap;
import java.util.List;

public class ProductSetOrderPresenter extends BasePresenter {

    private ProductSetOrderView view;

    public ProductSetOrderPresenter(@NonNull ProductSetOrderView view) {
        // $Gson$Preconditions.checkNotNull rejects a null view with a NullPointerException, so
        // later view calls need no null checks.
        this.view = $Gson$Preconditions.checkNotNull(view);
    }

    public void loadServiceAreas() {
        // Takes no caller parameters; the empty map still goes through signParams before the
        // request.
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(Http.getAccountApi().getRegions(signParams(map))
                .compose(new IoMainTransformer<List<ServiceAreaProvinceBean>>())
                .subscribeWith(new CommonSubscriber<List<ServiceAreaProvinceBean>>() {

                    @Override
                    protected void onSuccess(List<ServiceAreaProvinceBean> data) {
                        view.showServiceAreas(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }


    /**
     * The caller builds the whole order payload, and it goes to signParams as given; nothing here
     * adds or checks keys, so any required fields must already be present.
     */
    public void submitProductSetOrder(HashMap<String, Object> map) {
        addDisposable(Http.getAddressApi().submitProductSetOrder(signParams(map))
                .compose(new IoMainTransformer<ProductSetOrderResultBean>())
                .subscribeWith(new CommonSubscriber<ProductSetOrderResultBean>() {

                    @Override
                    protected void onSuccess(ProductSetOrderResultBean data) {
                        view.showOrderResult(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }


    /**
     * Sends only the customerId; the view receives a bare BaseMarker with no other data.
     */
    public void updateCustomer(String customerId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        addDisposable(Http.getAddressApi().updateCustomer(signParams(map))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker data) {
                        view.onCustomerUpdated(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }


    /**
     * Checks a code for a customer; unlike most calls here, a rejection goes to showVerifyError
     * rather than showError.
     */
    public void verifyCustomerCode(String customerId, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("code", code);
        addDisposable(Http.getAddressApi().verifyCustomerCode(signParams(map))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker data) {
                        view.onCodeVerified(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showVerifyError(e.message);
                    }
                }));
    }


    /**
     * Loads the customer detail with no caller parameters; its failure is also routed to
     * showVerifyError, not showError.
     */
    public void loadSimpleCustomerDetail() {
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(Http.getAddressApi().getSimpleCustomerDetail(signParams(map))
                .compose(new IoMainTransformer<SimpleCustomerDetailBean>())
                .subscribeWith(new CommonSubscriber<SimpleCustomerDetailBean>() {

                    @Override
                    protected void onSuccess(SimpleCustomerDetailBean data) {
                        view.showCustomerDetail(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showVerifyError(e.message);
                    }
                }));
    }

    /**
     * Sends the auth token currently held in AppPrefs. The local token and cookies are cleared
     * only in onSuccess, so a failed request leaves both in place.
     */
    public void logout() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", AppPrefs.getXAuthToken());
        addDisposable(Http.getOrderApi().logout(signParams(map))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker data) {
                        // drop the stored session before notifying the view
                        AppPrefs.setXAuthToken("");
                        // Cookies and the token are both cleared before onLogout, so the view
                        // already sees a cleared session when it reacts.
                        AppPrefs.clearCookies();
                        view.onLogout(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

}
