/*
 * Sends the address list, delete and edit requests for the address screen and reports the results
 * to an AddressManagerView. Each method builds a parameter map, passes it through signParams, runs
 * the request through IoMainTransformer and registers the subscription with addDisposable. Success
 * and failure both end in a view callback, and a failure passes only the exception's message to
 * showError.
 */
package com.brimebex.buyer.ui.main.account.address;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.AddressBean;

import java.util.HashMap;
import java.util.List;

public class AddressManagerPresenter extends BasePresenter {

    private AddressManagerView view;

    public AddressManagerPresenter(@NonNull AddressManagerView view) {
        // Rejects a null view at construction, so the callbacks can use the view without checking
        // it.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 加载获取收货地址
     */
    public void loadAddresses() {
        // The list request carries no fields of its own, only what signParams adds.
        HashMap<String, Object> params = new HashMap<>();

        // The subscription is handed to the base presenter through addDisposable instead of being
        // kept here.
        addDisposable(Http.getProductApi().getAddressList(signParams(params)).compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<List<AddressBean>>() {
            @Override
            protected void onSuccess(List<AddressBean> list) {
                view.showAddresses(list);
            }

            @Override
            protected void onFailure(HttpException exception) {
                view.showError(exception.message);
            }
        }));
    }

    /**
     * 删除地址
     */
    public void deleteAddress(int addressId) {
        HashMap<String, Object> params = new HashMap<>();
        // The id is the only field the delete needs.
        params.put("addressId", addressId);

        addDisposable(Http.getProductApi().deleteAddress(signParams(params)).compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
            @Override
            protected void onSuccess(BaseMarker baseMarker) {
                view.onDeleteSuccess(baseMarker);
            }

            @Override
            protected void onFailure(HttpException e) {
                view.showError(e.message);
            }
        }));
    }

    /**
     * 保存收货地址
     */
    public void saveAddress(String name, String phone, String addre, int cityId, int provinceId, int districtId, int
            isDefault, int addressId) {
        // All eight fields go to the edit endpoint. addressId selects the record to change, and
        // the activity passes isDefault 1 to make it the default.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", addre);
        params.put("city", cityId);
        params.put("province", provinceId);
        params.put("district", districtId);
        params.put("isDefault", isDefault);
        params.put("addressId", addressId);

        addDisposable(Http.getProductApi().editAddress(signParams(params)).compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
            @Override
            protected void onSuccess(BaseMarker baseMarker) {
                view.onSaveSuccess(baseMarker);
            }

            @Override
            protected void onFailure(HttpException e) {
                view.showError(e.message);
            }
        }));
    }

}
