/*
 * Loads order cancel reasons and submits an order cancellation, reporting both to an
 * OrderCancelView. Reasons come from the comment API's selectDictByCode, and the cancellation goes
 * through the payment API's cancelOrder. Each request map is passed through signParams, and each
 * subscription is registered with addDisposable. A failure in either call reaches showError with
 * the HttpException message.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.JsonObject;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderCancelPresenter extends BasePresenter {
    private OrderCancelView view;

    public OrderCancelPresenter(@NonNull OrderCancelView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadCancelReasons(String code) {
        // The request field codeList carries a list, so the single code is wrapped in a
        // one-element list; a code X is sent as codeList [X].
        List<String> list = new ArrayList<>();
        list.add(code);
        HashMap<String, Object> map = new HashMap<>();
        map.put("codeList", list);
        addDisposable(Http.getCommentApi().selectDictByCode(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject jsonObject) {
                        // The reasons are always read from the fixed member
                        // MARKET_ORDER_CANCEL_TYPE, whatever code was passed. If the response
                        // lacks that member, Gson's getAsJsonObject returns null and the view
                        // receives null.
                        view.showCancelReasons(jsonObject.getAsJsonObject("MARKET_ORDER_CANCEL_TYPE"));
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void cancelOrder(String code, String reason_type, String reason) {
        HashMap<String, Object> map = new HashMap<>();
        // The arguments are renamed for the server: code goes as orderCode, reason_type as
        // reasonType and reason as cancelReason.
        map.put("orderCode", code);
        map.put("reasonType", reason_type);
        map.put("cancelReason", reason);
        addDisposable(Http.getPaymentApi().cancelOrder(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker baseBean) {
                        // The raw BaseMarker reply is handed to the view unchanged.
                        view.onCancelSuccess(baseBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
