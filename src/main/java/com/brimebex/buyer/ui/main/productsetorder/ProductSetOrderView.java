/*
 * Callbacks for the product-set ordering presenter, one per request outcome. showVerifyError is
 * separate from BaseView's showError and receives failures of the code check and the
 * customer-detail lookup. onLogout fires after the local token and cookies are already cleared.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ProductSetOrderResultBean;
import com.brimebex.buyer.model.ServiceAreaProvinceBean;
import com.brimebex.buyer.model.SimpleCustomerDetailBean;

import java.util.List;

public interface ProductSetOrderView extends BaseView {

    void showServiceAreas(List<ServiceAreaProvinceBean> data);

    void showOrderResult(ProductSetOrderResultBean data);

    void onCustomerUpdated(BaseMarker data);

    void onCodeVerified(BaseMarker data);

    void showCustomerDetail(SimpleCustomerDetailBean data);

    void showVerifyError(String msg);

    void onLogout(BaseMarker data);
}
