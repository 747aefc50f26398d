package com.brimebex.buyer.ui.main.order;

import com.brimebex.buyer.common.base.view.BaseView;

/**
 * onContactSaved is called after a contact is saved, whether added or updated.
 */
public interface ContactEditView extends BaseView {
    void onContactSaved();

    @Override
    void showError(String errorMsg);
}
