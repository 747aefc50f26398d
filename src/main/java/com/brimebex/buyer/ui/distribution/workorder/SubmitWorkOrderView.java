/*
 * Callbacks the presenter uses to return the loaded product list and the submit result; error
 * reporting comes from BaseView.
 */
package com.brimebex.buyer.ui.distribution.workorder;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.PackageProductBean;

import java.util.List;

public interface SubmitWorkOrderView extends BaseView {
    void onProductsLoaded(List<PackageProductBean> data);
    void onSubmitSuccess(BaseMarker data);
}
