/*
 * Adds or edits a contact through the product API and reports the result to a ContactEditView.
 * Both methods put name, phone, email and isDefault into a map, and the update also adds the
 * contact's id. They sign the map with signParams, send it and register the subscription with
 * addDisposable. On success the response body is dropped and the shared onContactSaved callback
 * runs. On failure the HttpException message goes to showError.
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

import java.util.HashMap;

public class ContactEditPresenter extends BasePresenter {
    private ContactEditView view;

    public ContactEditPresenter(@NonNull ContactEditView view) {
        // Preconditions.checkNotNull rejects a null view at construction with
        // NullPointerException.
        this.view = Preconditions.checkNotNull(view);
    }

    public void addContact(String userName, String phone, String mail, int isDefault) {
        HashMap<String, Object> map = new HashMap<>();
        // The server keys differ from the parameter names: userName is sent as name and mail as
        // email.
        map.put("name", userName);
        map.put("phone", phone);
        map.put("email", mail);
        map.put("isDefault", isDefault);
        addDisposable(Http.getProductApi().addContact(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker bean) {
                        // The response body is ignored; onContactSaved is the success callback for both
                        // add and update.
                        view.onContactSaved();
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void updateContact(String userName, String phone, String mail, int isDefault, int id) {
        HashMap<String, Object> map = new HashMap<>();
        // Unlike the address update, which uses addressId, the contact to edit is sent under the
        // plain key id, alongside the same four fields addContact sends.
        map.put("id", id);
        map.put("name", userName);
        map.put("phone", phone);
        map.put("email", mail);
        map.put("isDefault", isDefault);
        addDisposable(Http.getProductApi().editContact(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker bean) {
                        view.onContactSaved();
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
