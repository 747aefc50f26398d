/*
 * View contract that receives an order detail, typed as BaseMarker, for display.
 */
package com.brimebex.buyer.ui.main.order.invoice.fragment;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;

public interface InvoiceOrderView extends BaseView {
    void showOrderDetail(BaseMarker orderDetail);
}
