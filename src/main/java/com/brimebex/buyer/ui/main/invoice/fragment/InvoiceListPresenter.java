/*
 * Loads invoice pages for the list screen. Each call sends the current pageNum, the page size and
 * any nonzero filters through signParams to getInvoicePage. On success it works out whether more
 * pages follow, advances pageNum and passes the page's items to the view; on failure it reports
 * the message. The fragment resets pageNum to 1 for a fresh list.
 */
package com.brimebex.buyer.ui.main.invoice.fragment;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.InvoiceBean;
import com.brimebex.buyer.model.NewPagingBean;
import com.brimebex.buyer.model.PagingBean;

import java.util.HashMap;

public class InvoiceListPresenter extends BasePresenter {
    /**
     * Public so the fragment can reset it; it holds the next page to request, not the last one
     * received.
     */
    public int pageNum = 1;

    private InvoiceListView view;

    public InvoiceListPresenter(@NonNull InvoiceListView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadInvoices(int pageSize, int invoiceType, int auditStauts) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        // A value of 0 means no filter, so the key is left out of the request.
        if (invoiceType != 0){
            params.put("invoiceType",invoiceType);
        }
        if (auditStauts != 0){
            params.put("auditStatus",auditStauts);
        }
        addDisposable(Http.getShopApi().getInvoicePage(signParams(params))
        .compose(new IoMainTransformer<>())
        .subscribeWith(new CommonSubscriber<NewPagingBean<InvoiceBean>>() {


            @Override
            protected void onSuccess(@NonNull NewPagingBean<InvoiceBean> orderListBeanPagingBean) {
                boolean hasMore = hasMorePages(orderListBeanPagingBean.pageInfo);
                // Only a success advances the page, so after a failure the same page is requested
                // again.
                ++pageNum;
                view.showInvoices(orderListBeanPagingBean.pageInfo == null ? null : orderListBeanPagingBean.pageInfo.getList(),hasMore);
            }

            @Override
            protected void onFailure(@NonNull HttpException ex) {
                view.showError(ex.message);
            }
        }));
    }

    private boolean hasMorePages(PagingBean pageBean) {
        if (pageBean != null) {
            // There are more pages until the current page reaches the page count, so page 2 of 3
            // gives true and 3 of 3 gives false. Null page info counts as no more.
            return pageBean.getPageNum() < pageBean.getPages();
        } else {
            return false;
        }
    }
}
