package com.brimebex.buyer.ui.main.order;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ServiceAreaProvinceBean;

import java.util.List;

/**
 * Callbacks for AddressEditPresenter; onAddressSaved follows a successful add or update.
 */
public interface AddressEditView extends BaseView {
    void onAddressSaved();

    void showProvinces(List<ServiceAreaProvinceBean> list);

    @Override
    void showError(String errorMsg);
}
