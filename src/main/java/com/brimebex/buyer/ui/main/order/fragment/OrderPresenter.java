/*
 * Presenter behind OrderFragment that runs the order list, shop info, confirm check, confirm and
 * notice requests. Every request except sendNotice signs its params with signParams. Each composes
 * IoMainTransformer and is tracked through addDisposable, and its result goes back to the
 * OrderView. The public pageNum counter is read by loadOrders and incremented only after a
 * successful page, and the view sets it back to 1 to refresh. Confirming runs checkConfirmEnabled
 * first, and loadOrderSnapshot only after the view accepts.
 */
package com.brimebex.buyer.ui.main.order.fragment;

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

public class OrderPresenter extends BasePresenter {
    
    /**
     * Page to request next. It is public so that OrderFragment can set it back to 1 and test it in
     * showLoading.
     */
    public int pageNum = 1;
    private OrderView view;

    public OrderPresenter(@NonNull OrderView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /** 拉取订单 */
    public void loadOrders(int pageSize, String statusType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Status "0" sends no status filter, and any other value is sent as status. statusType
        // must not be null, since equals is called on it.
        if (!statusType.equals("0")) {
            params.put("status", statusType);
        }
        addDisposable(Http.getPaymentApi().getOrderList(signParams(params))
                .compose(new IoMainTransformer<PagingBean<OrderListBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<OrderListBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<OrderListBean> bean) {
                        // hasMore comes from the response's pageNum and pages fields, so page 1 of
                        // 4 gives true. pageNum then advances, and the next loadOrders asks for
                        // page 2.
                        boolean hasMore = hasMorePages(bean);
                        pageNum++;
                        view.showOrders(bean.getList(), hasMore);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                        // showLoading also runs for error codes that isRetryableCode accepts. The
                        // fragment uses it to show its error view when page 1 failed with nothing
                        // listed.
                        if(isRetryableCode(e.code)) {
                            view.showLoading();
                        }
                    }
                }));
    }

    /** 加载当前商品所属商户信息 */
    public void loadShopInfo(String supplierCode, String productCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierCode", supplierCode);
        params.put("productCode", productCode);
        addDisposable(
                Http.getProductApi()
                        .getImShopInfo(signParams(params))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<IMShopInfo>() {
                            @Override
                            protected void onSuccess(IMShopInfo data) {
                                view.showShopInfo(data);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                view.showError(e.message);
                            }
                        }));
    }

    /**
     * Sends the order code to confirmOrder and reports success through onOrderSnapshot.
     */
    public void loadOrderSnapshot(String orderCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        addDisposable(
                Http.getPaymentApi()
                        .confirmOrder(signParams(params))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<BaseMarker>() {
                            @Override
                            protected void onSuccess(BaseMarker data) {
                                view.onOrderSnapshot(data);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                view.showError(e.message);
                            }
                        }));
    }

    /**
     * Same check as in AfterSalesPresenter: a null response means there are no more pages.
     */
    private boolean hasMorePages(PagingBean bean) {
        return bean != null && bean.getPageNum() < bean.getPages();
    }

    /** 检查当前订单是否能确认服务 */
    public void checkConfirmEnabled(String orderCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        addDisposable(
                Http.getPaymentApi()
                        .getConfirmEnabled(signParams(params))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<ConfirmEnabledBean>() {
                            @Override
                            protected void onSuccess(ConfirmEnabledBean data) {
                                // The bean goes to the view without a check; the fragment does
                                // nothing with a null bean.
                                view.showConfirmEnabled(data);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                view.showError(e.message);
                            }
                        }));
    }

    /** 发通知 */
    public void sendNotice(String productCode) {
        HashMap<String, Object> params = new HashMap<>();
        // Sent unsigned to getDataStats, with the product code as "d". Both callbacks are empty,
        // so the outcome never reaches the view.
        params.put("t", "3");
        params.put("l", "1");
        params.put("d", productCode);
        addDisposable(
                Http.getAccountApi()
                     .getDataStats(params)
                     .compose(new IoMainTransformer<>())
                     .subscribeWith(new CommonSubscriber<BaseMarker>() {
                         @Override
                         protected void onSuccess(BaseMarker data) {
                             // 发送通知成功
                         }

                         @Override
                         protected void onFailure(HttpException e) {
                             // 发送通知失败
                         }
                     }));
    }
}
