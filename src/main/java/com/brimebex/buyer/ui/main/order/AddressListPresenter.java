/*
 * Fetches the address list and hands it to an AddressListView. loadAddresses signs an empty
 * parameter map and requests getAddressList from the product API. It sends the returned list to
 * showAddresses, or the HttpException message to showError, and registers the subscription with
 * addDisposable.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.AddressBean;

import java.util.HashMap;
import java.util.List;

public class AddressListPresenter extends BasePresenter {
    private AddressListView view;

    public AddressListPresenter(@NonNull AddressListView view) {
        // A null view fails here with NullPointerException rather than later inside a network
        // callback.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadAddresses() {
        // No request fields are added; only what signParams yields for an empty map is sent.
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(Http.getProductApi().getAddressList(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<List<AddressBean>>() {
                    @Override
                    protected void onSuccess(List<AddressBean> list) {
                        view.showAddresses(list);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
