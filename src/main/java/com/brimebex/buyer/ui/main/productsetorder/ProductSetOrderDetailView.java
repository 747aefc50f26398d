/*
 * Receives the loaded product-set order detail; failures arrive through showError, which comes
 * from BaseView.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ProductSetOrderDetailBean;

public interface ProductSetOrderDetailView extends BaseView {

    void showOrderDetail(ProductSetOrderDetailBean data);
}
