/*
 * Callbacks that the address presenter uses to deliver the list, delete and save results and error
 * messages to the screen. AddressManagerActivity implements them.
 */
package com.brimebex.buyer.ui.main.account.address;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.AddressBean;

import java.util.List;

public interface AddressManagerView extends BaseView {

    void onDeleteSuccess(BaseMarker result);

    void showAddresses(List<AddressBean> addressBeanList);

    void onSaveSuccess(BaseMarker result);

    @Override
    void showError(String msg);
}
