/*
 * Callbacks an OrderDetailPresenter uses to deliver purchase details, an OrderBean or a failure
 * message.
 */
package com.brimebex.buyer.ui.main.order;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.OrderBean;
import com.brimebex.buyer.model.PurchaseDetailBean;

public interface OrderDetailView extends BaseView {
    void showPurchaseDetail(PurchaseDetailBean bean);

    void showOrderList(OrderBean bean);

    @Override
    void showError(String errorMsg);
}
