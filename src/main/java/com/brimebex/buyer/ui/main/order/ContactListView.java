/*
 * Callbacks a ContactListPresenter uses to deliver a fetched contact list or a failure message.
 */
package com.brimebex.buyer.ui.main.order;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ContactBean;

import java.util.List;

public interface ContactListView extends BaseView {
    void showContacts(List<ContactBean> list);

    @Override
    void showError(String errorMsg);
}
