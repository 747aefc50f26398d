/*
 * Sends the contact requests to the product API: loading the list, deleting one contact by id, and
 * editing one. Each request is signed from a parameter map, and its result or error message goes
 * to the ContactView. It keeps no contact data; the activity refetches the list after a delete or
 * save succeeds.
 */
package com.brimebex.buyer.ui.main.account.contact;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ContactBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class ContactPresenter extends BasePresenter {
    private ContactView view;

    public ContactPresenter(@NonNull ContactView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadContacts(){
        // The list request has no fields of its own, but the empty map still goes through
        // signParams.
        HashMap<String, Object> params = new HashMap<>();

        Disposable subscriber = Http.getProductApi()
                .getContactList(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<List<ContactBean>>() {

                    @Override
                    protected void onSuccess(List<ContactBean> contacts) {
                        // The list is passed on as received, whether null, empty or full;
                        // showContacts handles each case.
                        view.showContacts(contacts);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                });
        addDisposable(subscriber);
    }

    public void deleteContact(int id){
        HashMap<String, Object> params = new HashMap<>();
        // The int id is autoboxed to Integer in the map.
        params.put("id",id);

        Disposable subscriber = Http.getProductApi()
                .deleteContact(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker markerBean) {
                        view.onDeleteSuccess(markerBean);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                });
        addDisposable(subscriber);
    }

    /**
     * Every field is sent exactly as given, with no checks. For example, making contact 7 the
     * default sends id=7, its current name, phone and email, and isDefault=1 through editContact.
     */
    public void saveContact(String name, String phone, String email,int defaultContact,int id){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("name",name);
        params.put("phone",phone);
        params.put("email",email);
        params.put("isDefault",defaultContact);

        Disposable subscriber = Http.getProductApi()
                .editContact(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker markerBean) {
                        // Only success is reported; the view decides whether to reload.
                        view.onSaveSuccess(markerBean);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                });
        addDisposable(subscriber);
    }
}
