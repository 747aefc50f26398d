/*
 * Drives the shop detail screen. Each public method builds a parameter map and sends one request
 * through Http, switched with IoMainTransformer. Results go to ShopDetailView, and failures are
 * reported through showError. Every subscription is passed to addDisposable, so the base class can
 * dispose of them together. The only mutable state is pageNum, which loadServices reads and
 * advances on each successful page; toggleStatus may chain into loadStatus, and the two logging
 * methods send unsigned stats and ignore the outcome.
 */
package com.brimebex.buyer.ui.main.shop;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.MoreGroupBean;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.ShopDetailBean;

import java.util.HashMap;

/**
 * 店铺整合页面逻辑处理
 *
 */

public class ShopDetailPresenter extends BasePresenter {

    private ShopDetailView view;

    /**
     * Next page to request, starting at 1. It advances only after a page arrives, so a failed load
     * asks for the same page again; nothing in this class sets it back to 1.
     */
    private int pageNum = 1;

    public ShopDetailPresenter(@NonNull ShopDetailView view) {
        // checkNotNull throws NullPointerException here, so a missing view fails at construction
        // rather than inside a later callback.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadShopDetail(String flowId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierCode",flowId);
        // The map goes through signParams before the request is built, and IoMainTransformer
        // delivers the result to the callbacks below.
        addDisposable(Http.getProductApi().getShopDetail(signParams(params))
                .compose(new IoMainTransformer<ShopDetailBean>())
                .subscribeWith(new CommonSubscriber<ShopDetailBean>() {
                    @Override
                    protected void onSuccess(ShopDetailBean empty) {
                        view.showShopDetail(empty);
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                        view.showError(httpException.message);
                        // The error message is always shown; when isRetryableCode accepts the
                        // code, showLoading is called after it as well.
                        if(isRetryableCode(httpException.code)) {
                            view.showLoading();
                        }
                    }
                })
        );
    }

    public void loadServices(int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        // The supplier code is read from the view on every call, so getSupplierCode must already return
        // it. Unlike ShopServicePresenter, no groupId is sent.
        params.put("supplierCode",view.getSupplierCode());
        // pageSize comes from the caller each time, while pageNum is the presenter's own counter.
        params.put("pageSize",pageSize);
        params.put("pageNum",pageNum);

        addDisposable(Http.getProductApi().getShopProducts(signParams(params))
                .compose(new IoMainTransformer<PagingBean<ServiceBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<ServiceBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<ServiceBean> empty) {
                        // hasMore is taken from the page as received, before pageNum advances.
                        // Example: requesting page 2 returns pageNum 2 and pages 3, so hasMore is
                        // true and pageNum becomes 3 for the next call.
                        boolean hasMore = hasMorePages(empty);
                        pageNum ++;
                        view.showServices(empty.getList(), hasMore);
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                        view.showError(httpException.message);
                    }
                })
        );
    }

    //判断还有没更多数据要加载
    private boolean hasMorePages(PagingBean<ServiceBean> email) {
        // A null page counts as no more data. Otherwise more remains only while the returned
        // pageNum is below pages: 2 of 3 gives true, 3 of 3 gives false.
        if (email != null) {
            if (email.getPageNum() < email.getPages()) {
                return true;
            }
        }
        return false;
    }

    //获取店铺状态
    public void loadStatus(String flowId, final int groupId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierCode",flowId);
        addDisposable(Http.getCartApi().checkShopCollected(signParams(params))
                .compose(new IoMainTransformer<Integer>())
                .subscribeWith(new CommonSubscriber<Integer>() {
                    @Override
                    protected void onSuccess(Integer empty) {
                        // groupId is not sent to the server; it is only handed back to the view
                        // along with the status.
                        view.showStatus(empty, groupId);
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                        view.showError(httpException.message);
                    }
                })
        );
    }

    //操作店铺
    public void toggleStatus(final String flowId, final int status, final int groupId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierCode",flowId);
        // Only supplierCode is sent; the caller's status and groupId stay in the callback to
        // interpret the reply.
        addDisposable(Http.getCartApi().collectShop(signParams(params))
                .compose(new IoMainTransformer<Integer>())
                .subscribeWith(new CommonSubscriber<Integer>() {
                    @Override
                    protected void onSuccess(Integer empty) {
                        // If the reply equals the status the caller had, nothing is shown and
                        // loadStatus queries again. Otherwise the view gets the flipped value,
                        // where 0 becomes 1 and any other value becomes 0. Example: status 0 with
                        // reply 1 shows 1; status 1 with reply 0 shows 0; status 0 with reply 0
                        // triggers loadStatus.
                        if(status == empty) {
                            loadStatus(flowId,groupId);
                        }else {
                            view.showStatus(status == 0 ? 1 : 0, groupId);
                        }
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                        view.showError(httpException.message);
                    }
                })
        );
    }

    public void loadIMShopInfo(String flowId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierCode", flowId);
        addDisposable(Http.getProductApi().getImShopInfo(signParams(params))
                .compose(new IoMainTransformer<IMShopInfo>())
                .subscribeWith(new CommonSubscriber<IMShopInfo>() {
                    @Override
                    protected void onSuccess(IMShopInfo empty) {
                        view.showIMShopInfo(empty);
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                        view.showError(httpException.message);
                    }
                })
        );
    }

    public void searchGroups(String supplierCode, @Nullable String searchWord) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierCode", supplierCode);
        // A null or zero-length searchWord leaves the key out, so only supplierCode is sent.
        if (!TextUtils.isEmpty(searchWord)) {
            params.put("searchWord", searchWord);
        }

        // This calls getShopFeaturedGroups, whereas ShopGroupPresenter.searchGroups sends the same
        // parameters to getServiceGroups.
        addDisposable(Http.getProductApi().getShopFeaturedGroups(signParams(params))
                .compose(new IoMainTransformer<MoreGroupBean>())
                .subscribeWith(new CommonSubscriber<MoreGroupBean>() {
                    @Override
                    protected void onSuccess(MoreGroupBean empty) {
                        view.showGroups(empty);
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                        view.showError(httpException.message);
                    }
                })
        );
    }


    public void logShopVisit(String shop) {
        //t=1访问/l=2店铺/d=id
        HashMap<String, Object> params = new HashMap<>();
        params.put("t", "1");
        params.put("l", "2");
        params.put("d", shop);

        // Unlike the other requests, the map is not passed through signParams. Both callbacks are
        // empty, so neither the result nor an error reaches the view.
        addDisposable(Http.getAccountApi().getDataStats(params)
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker empty) {
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                    }
                })
        );
    }

    public void logShopShare(String shop) {
        //t=3分享/l＝2店铺/d=id
        HashMap<String, Object> params = new HashMap<>();
        params.put("t", "3");
        params.put("l", "2");
        params.put("d", shop);

        // Same request as logShopVisit with t set to 3; its outcome is ignored as well.
        addDisposable(Http.getAccountApi().getDataStats(params)
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker empty) {
                    }
                    @Override
                    protected void onFailure(HttpException httpException) {
                    }
                })
        );
    }
}
