/*
 * Receives the fee breakdown of an invoice; failures go through showError.
 */
package com.brimebex.buyer.ui.main.invoice;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.InvoiceFeeVosBean;

public interface InvoiceFeeView extends BaseView {
    void showFee(InvoiceFeeVosBean bean);
}
