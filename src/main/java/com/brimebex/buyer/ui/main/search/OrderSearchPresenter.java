/*
 * Backs an order search screen. It pages through orders matching a name, and for a given order it
 * fetches IM shop info, the confirm-enabled state and the confirmOrder reply, each through a
 * signed request whose result goes to the OrderSearchView. Only searchOrders reads and advances
 * pageNum. logEvent stands apart: it posts a statistics record and discards the outcome.
 */
package com.brimebex.buyer.ui.main.search;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ConfirmEnabledBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.OrderListBean;
import com.brimebex.buyer.model.PagingBean;

import java.util.HashMap;

public class OrderSearchPresenter extends BasePresenter {

    /**
     * Next order page to request, starting at 1. It advances only after a successful searchOrders
     * page and is never reset in this class.
     */
    public int pageNum = 1;
    private OrderSearchView view;

    public OrderSearchPresenter(@NonNull OrderSearchView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void searchOrders(String orderName) {
        HashMap<String, Object> params = new HashMap<>();
        // orderName goes into the map as given, null or empty included; unlike the keyword search,
        // a blank value is not replaced with a space.
        params.put("searchName", orderName);
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        addDisposable(Http.getPaymentApi().getOrderList(signParams(params))
                .compose(new IoMainTransformer<PagingBean<OrderListBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<OrderListBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<OrderListBean> bean) {
                        boolean hasMore = hasMorePages(bean);
                        // The field advances only after hasMore has been read from the response,
                        // so the next call requests the following page.
                        pageNum++;
                        view.showOrders(bean.getList(), hasMore);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * Both codes go into the map unchecked, so a null or empty value is sent as is.
     */
    public void loadShopInfo(String shopCode, String productCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierCode", shopCode);
        params.put("productCode", productCode);
        addDisposable(Http.getProductApi().getImShopInfo(signParams(params))
                .compose(new IoMainTransformer<IMShopInfo>())
                .subscribeWith(new CommonSubscriber<IMShopInfo>() {
                    @Override
                    protected void onSuccess(IMShopInfo imShopInfo) {
                        view.showShopInfo(imShopInfo);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadOrderDetail(String orderCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        // The order code goes to the confirmOrder endpoint, and its BaseMarker reply is passed to
        // showOrderDetail.
        addDisposable(Http.getPaymentApi().confirmOrder(signParams(params))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker data) {
                        view.showOrderDetail(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * Response page 3 of 3 gives false and ends paging; a null response also gives false.
     */
    private boolean hasMorePages(PagingBean bean) {
        if (bean != null) {
            return bean.getPageNum() < bean.getPages();
        } else {
            return false;
        }
    }

    public void checkConfirmEnabled(String orderCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        addDisposable(Http.getPaymentApi().getConfirmEnabled(signParams(params))
                .compose(new IoMainTransformer<ConfirmEnabledBean>())
                .subscribeWith(new CommonSubscriber<ConfirmEnabledBean>() {
                    @Override
                    protected void onSuccess(ConfirmEnabledBean data) {
                        view.showConfirmEnabled(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    // Fire-and-forget report; the response and any error are ignored.
    public void logEvent(String code) {
        // The map is sent straight to getDataStats without signParams, unlike every other request
        // in this class.
        HashMap<String, Object> params = new HashMap<>();
        // Keys t, l and d carry the fixed values "3" and "1" plus the code;
        // SearchResultPresenter.logEvent sends the same shape with "2" in l.
        params.put("t", "3");
        params.put("l", "1");
        params.put("d", code);
        addDisposable(Http.getAccountApi().getDataStats(params)
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker data) {

                    }

                    @Override
                    protected void onFailure(HttpException e) {

                    }
                }));
    }
}
