/*
 * Presenter that fetches after-sales and refund lists page by page, plus a shop's chat info, and
 * hands the results to an AfterSalesView. Each request builds a parameter map, signs it with
 * signParams, composes IoMainTransformer and is registered with addDisposable so BasePresenter
 * tracks the subscription. Both list loads share the one pageNum counter, which only a successful
 * page advances, so a caller that switches lists or starts over must set pageNum back to 1 itself.
 * Failures reach the view through showError with the error's message.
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
import com.brimebex.buyer.model.AfterSalesBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.PagingBean;

import java.util.HashMap;

public class AfterSalesPresenter extends BasePresenter {

    /**
     * Next page to request, starting at 1. It is shared by loadAfterSales and loadRefundOrders and
     * only incremented on success, so a failed page is asked for again on the next call.
     */
    public int pageNum = 1;

    private AfterSalesView view;

    public AfterSalesPresenter(@NonNull AfterSalesView view) {
        // Throws at construction when no view is given, so the callbacks below can use view
        // without null checks.
        this.view = Preconditions.checkNotNull(view);
    }

    /** 获取售后列表 */
    public void loadAfterSales(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Page size is fixed at 15 here, while OrderPresenter takes it as an argument.
        params.put("pageSize", 15);
        addDisposable(
                Http.getPaymentApi().getAfterSalesList(signParams(params)).compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<PagingBean<AfterSalesBean>>() {
                            @Override
                            protected void onSuccess(PagingBean<AfterSalesBean> data) {
                                // hasMore comes from the response's own page numbers, not from the
                                // local counter: page 2 of 3 gives true, page 3 of 3 gives false.
                                boolean hasMore = hasMorePages(data);
                                pageNum++;
                                // This load hands its page to appendAfterSales, while
                                // loadRefundOrders hands its page to showAfterSales; how each is
                                // merged is up to the view.
                                view.appendAfterSales(data.getList(), hasMore);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                view.showError(e.message);
                            }
                        }));
    }

    /** 加载当前商品所属商户信息 */
    public void loadShopInfo(String supplierCode, String productCode){
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierCode", supplierCode);
        params.put("productCode", productCode);
        addDisposable(
                Http.getProductApi().getImShopInfo(signParams(params)).compose(new IoMainTransformer<>())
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

    public void loadRefundOrders() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        addDisposable(
                Http.getPaymentApi().getRefundList(signParams(params)).compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<PagingBean<AfterSalesBean>>() {
                            @Override
                            protected void onSuccess(PagingBean<AfterSalesBean> data) {
                                boolean hasMore = hasMorePages(data);
                                pageNum++;
                                view.showAfterSales(data.getList(), hasMore);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                view.showError(e.message);
                            }
                        }));
    }

    /**
     * A null response counts as having no more pages. The raw PagingBean type lets both list loads
     * share this check.
     */
    private boolean hasMorePages(PagingBean bean) {
        return bean != null && bean.getPageNum() < bean.getPages();
    }


    /** 发通知 */
    public void sendNotice(String orderCode) {
        HashMap<String, Object> params = new HashMap<>();
        // These params go to getDataStats without signParams, with the order code as "d". Both
        // callbacks are empty, so the view never hears how the notice went.
        params.put("t", "3");
        params.put("l", "1");
        params.put("d", orderCode);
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
