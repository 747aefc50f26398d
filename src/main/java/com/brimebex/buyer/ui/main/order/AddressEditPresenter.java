/*
 * Sends address reads and writes for the address edit screen and reports each outcome to an
 * AddressEditView. Every method builds a HashMap of request fields and passes it through
 * signParams. It sends the result through the matching Http API, composes it with
 * IoMainTransformer and registers the subscription with addDisposable. Each request ends in one
 * view callback, and a failure hands the HttpException message to showError. The three request
 * methods share only the view field, so they can be called in any order.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ServiceAreaProvinceBean;

import java.util.HashMap;
import java.util.List;

public class AddressEditPresenter extends BasePresenter {
    /**
     * Set once in the constructor and never reassigned, so every callback below reaches the same
     * view.
     */
    private AddressEditView view;

    public AddressEditPresenter(@NonNull AddressEditView view) {
        // Preconditions.checkNotNull throws NullPointerException on a null view, so the presenter
        // never holds a null view and the callbacks need no null check.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadProvinces() {
        // The region request adds no fields of its own, so only what signParams yields for an
        // empty map is sent.
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(Http.getAccountApi().getRegions(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<List<ServiceAreaProvinceBean>>() {
                    @Override
                    protected void onSuccess(List<ServiceAreaProvinceBean> list) {
                        // The province list goes to the view exactly as the subscriber delivers
                        // it; this presenter keeps no copy.
                        view.showProvinces(list);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void addAddress(String name, String phone, String address, int city, int province, int district, int isDefault) {
        // Each argument is sent under a server key, with the three region ids as ints. For
        // example, province 11, city 1101 and district 110105 travel as those integers, and
        // isDefault is sent as the int it is given.
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("address", address);
        map.put("city", city);
        map.put("province", province);
        map.put("district", district);
        map.put("isDefault", isDefault);
        addDisposable(Http.getProductApi().addAddress(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker list) {
                        // Add and update both end in onAddressSaved, so the view cannot tell
                        // them apart.
                        view.onAddressSaved();
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void updateAddress(String name, String phone, String address, int city, int province, int district, int isDefault, int id) {
        // Sends the same seven fields as addAddress, plus the id under the key addressId, and goes
        // through editAddress instead of addAddress.
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("address", address);
        map.put("city", city);
        map.put("province", province);
        map.put("district", district);
        map.put("isDefault", isDefault);
        map.put("addressId", id);
        addDisposable(Http.getProductApi().editAddress(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker list) {
                        view.onAddressSaved();
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
