/*
 * Fetches the fee breakdown of one order invoice. The id is put under orderInvoiceId and the map
 * goes through signParams to the shop API's getInvoiceFees. The result reaches the view through
 * showFee, or through showError with the exception's message on failure.
 */
package com.brimebex.buyer.ui.main.invoice;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.InvoiceFeeVosBean;

import java.util.HashMap;

public class InvoiceFeePresenter extends BasePresenter {
    private InvoiceFeeView view;

    public InvoiceFeePresenter(@NonNull InvoiceFeeView view) {
        // A null view fails here rather than in a later callback.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadFee(int orderInvoiceId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderInvoiceId", orderInvoiceId);
        // Each call issues a new request; nothing stops two loads for the same id from running at
        // once.
        addDisposable(Http.getShopApi().getInvoiceFees(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<InvoiceFeeVosBean>() {

                    @Override
                    protected void onSuccess(@NonNull InvoiceFeeVosBean invoiceFeeVosBean) {
                        view.showFee(invoiceFeeVosBean);
                    }

                    @Override
                    protected void onFailure(@NonNull HttpException ex) {
                        view.showError(ex.message);
                    }
                })
        );
    }
}
