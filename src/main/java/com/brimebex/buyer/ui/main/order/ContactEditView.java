package com.brimebex.buyer.ui.main.order;

import com.brimebex.buyer.common.base.view.BaseView;

/**
 * getFlowId is called after a contact is saved, whether added or updated.
 */
public interface ContactEditView extends BaseView {
    void getFlowId();

    @Override
    void showError(String errorMsg);
}
