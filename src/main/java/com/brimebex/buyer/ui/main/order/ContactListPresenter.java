/*
 * Fetches the contact list and hands it to a ContactListView. loadContacts signs an empty
 * parameter map and requests getContactList from the product API. It sends the returned list to
 * showContacts, or the HttpException message to showError, and registers the subscription with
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
import com.brimebex.buyer.model.ContactBean;

import java.util.HashMap;
import java.util.List;

public class ContactListPresenter extends BasePresenter {
    private ContactListView view;

    public ContactListPresenter(@NonNull ContactListView view) {
        // A null view fails here with NullPointerException rather than later inside a network
        // callback.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadContacts() {
        // No request fields are added; only what signParams yields for an empty map is sent.
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(Http.getProductApi().getContactList(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<List<ContactBean>>() {
                    @Override
                    protected void onSuccess(List<ContactBean> list) {
                        view.showContacts(list);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
