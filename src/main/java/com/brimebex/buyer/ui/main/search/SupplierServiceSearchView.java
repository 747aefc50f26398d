/*
 * Callbacks for the supplier service search: a page of services with a hasMore flag, or an error
 * message.
 */
package com.brimebex.buyer.ui.main.search;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ServiceBean;

import java.util.List;

public interface SupplierServiceSearchView extends BaseView {
    void showServices(List<ServiceBean> data, boolean hasMore);

    /**
     * Redeclared from BaseView; every failed searchServices request delivers its message here.
     */
    @Override
    void showError(String message);
}
