/*
 * Callbacks an AddressListPresenter uses to deliver a fetched address list or a failure message.
 */
package com.brimebex.buyer.ui.main.order;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.AddressBean;

import java.util.List;

public interface AddressListView extends BaseView {
    void showAddresses(List<AddressBean> list);

    @Override
    void showError(String errorMsg);
}
