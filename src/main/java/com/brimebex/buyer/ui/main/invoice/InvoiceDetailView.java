/*
 * Callbacks for the invoice detail screen: the loaded detail bean and the email-sending result;
 * errors arrive through showError.
 */
package com.brimebex.buyer.ui.main.invoice;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.OrderInvoiceDetailBean;

/**
 * @description: 发票详情view
 *
 */
public interface InvoiceDetailView extends BaseView {
    void showEmailResult(BaseMarker bean);
    void showDetail(OrderInvoiceDetailBean bean);
}
