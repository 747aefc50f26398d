/*
 * Loads one invoice's detail and emails an invoice. Each does it by building a parameter map,
 * passing it through signParams to the shop API and running the call through IoMainTransformer.
 * The outcome goes to the view given at construction. Both requests are handed to addDisposable.
 * Each reports back either through its success callback with the parsed bean or through showError
 * with the exception's message.
 */
package com.brimebex.buyer.ui.main.invoice;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.OrderInvoiceDetailBean;

import java.util.HashMap;

/**
 * @description: 发票详情Presenter
 *
 */
public class InvoiceDetailPresenter extends BasePresenter {
    private InvoiceDetailView view;

    public InvoiceDetailPresenter(@NonNull InvoiceDetailView view) {

        // Rejects a null view here with a NullPointerException, so the callbacks below can call it
        // without checks.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadDetail(int invoiceId) {
        HashMap<String, Object> params = new HashMap<>();
        // The id goes in as an Integer here, while sendEmail puts the same key in as a String.
        params.put("orderInvoiceId", invoiceId);
        addDisposable(Http.getShopApi().getInvoiceDetail(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<OrderInvoiceDetailBean>() {

                    @Override
                    protected void onSuccess(@NonNull OrderInvoiceDetailBean orderInvoiceDetailBean) {
                        view.showDetail(orderInvoiceDetailBean);
                    }

                    @Override
                    protected void onFailure(@NonNull HttpException ex) {
                        // Only the message is shown; no loading state is left up without a
                        // request behind it.
                        view.showError(ex.message);
                    }
                })
        );
    }

    public void sendEmail(String invoiceId, String email) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderInvoiceId", invoiceId);
        params.put("email", email);
        addDisposable(Http.getShopApi().sendInvoiceEmail(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(@NonNull BaseMarker bean) {
                        // The bean from the email call is passed on as it is; the view decides
                        // what to show for it.
                        view.showEmailResult(bean);
                    }

                    @Override
                    protected void onFailure(@NonNull HttpException ex) {
                        view.showError(ex.message);
                    }
                })
        );
    }
}
