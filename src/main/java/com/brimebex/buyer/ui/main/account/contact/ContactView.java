/*
 * Callbacks ContactPresenter drives: the loaded list, an error message, and the outcome of a
 * delete or save. showError repeats BaseView's declaration with the same signature.
 */
package com.brimebex.buyer.ui.main.account.contact;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ContactBean;

import java.util.List;

public interface ContactView extends BaseView {
    void showContacts(List<ContactBean> contacts);
    @Override
    void showError(String msg);
    void onDeleteSuccess(BaseMarker markerBean);
    void onSaveSuccess(BaseMarker markerBean);
}
