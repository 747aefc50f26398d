/*
 * Callback for a loaded page of invoices and whether more pages follow; errors come through
 * showError.
 */
package com.brimebex.buyer.ui.main.invoice.fragment;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.InvoiceBean;

import java.util.List;

public interface InvoiceListView extends BaseView {
    void showInvoices(List<InvoiceBean>beans, boolean hasMore);
}
