/*
 * Callbacks for the invoice presenter: showMarker receives the save result, and showDetail
 * receives the loaded detail with the protocol title and content.
 */
package com.brimebex.buyer.ui.main.order.invoice;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.InvoiceDetailBean;

/**
 * 开票申请
 */

public interface InvoiceView extends BaseView {
    void showMarker(BaseMarker bean);
    void showDetail(InvoiceDetailBean detail,String protocolTitle,String protocolContent);
}
