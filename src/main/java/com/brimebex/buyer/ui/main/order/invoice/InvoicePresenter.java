/*
 * Turns the invoice screen's requests into payment API calls and routes their results back to an
 * InvoiceView. Each public method builds a parameter map, passes it through signParams, composes
 * the call with IoMainTransformer and subscribes with a CommonSubscriber. That subscriber's
 * success and failure callbacks call the view, and the subscription is handed to addDisposable so
 * the base presenter holds it.
 */
package com.brimebex.buyer.ui.main.order.invoice;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.InvoiceMainBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class InvoicePresenter extends BasePresenter {
    private InvoiceView view;

    /**
     * Preconditions.checkNotNull throws on a null view, so the callbacks below can use the field
     * without checks.
     */
    public InvoicePresenter(@NonNull InvoiceView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Sends the single key checkoutCode; on success the response is split into detail,
     * protocolTitle and protocolContent for showDetail, and any HttpException shows its message.
     */
    public void getInvoiceDetail(String checkoutCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("checkoutCode", checkoutCode);
        addDisposable(Http.getPaymentApi()
                .getOrderInvoiceDetail(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<InvoiceMainBean>() {
                    @Override
                    protected void onSuccess(InvoiceMainBean bean) {
                        view.showDetail(bean.detail,bean.protocolTitle,bean.protocolContent);
                    }

                    @Override
                    protected void onFailure(HttpException error) {
                        view.showError(error.message);
                    }
                }));
    }

    /**
     * The caller builds the whole map, which is signed as given; the returned BaseMarker goes to
     * showMarker.
     */
    public void saveInvoice(HashMap map) {
        addDisposable((Disposable) Http.getPaymentApi()
                .updateOrderInvoice(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker bean) {
                        view.showMarker(bean);
                    }

                    @Override
                    protected void onFailure(HttpException error) {
                        view.showError(error.message);
                    }
                }));
    }
}
