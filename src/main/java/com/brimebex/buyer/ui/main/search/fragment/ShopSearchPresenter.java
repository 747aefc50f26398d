/*
 * Sends shop searches, single-shop detail lookups and visit statistics to the server, and forwards
 * results to a ShopSearchView. searchShops pages the same way as the product search: it sends the
 * public pageNum and increments it after each successful response, so callers reset it to 1 to
 * start over. loadShopInfo asks the product API for one supplier's details and hands them to the
 * view together with the code it was called with. Search and lookup failures reach the view
 * through showError, while recordVisit discards both outcomes.
 */
package com.brimebex.buyer.ui.main.search.fragment;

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
import com.brimebex.buyer.model.PagingSearchBean;
import com.brimebex.buyer.model.ShopListBean;

import java.util.HashMap;
import java.util.List;

public class ShopSearchPresenter extends BasePresenter {
    private ShopSearchView view;
    /**
     * Page cursor for searchShops. It stays unchanged when a request fails, so the next call asks
     * for the same page again.
     */
    public int pageNum = 1;

    public ShopSearchPresenter(@NonNull ShopSearchView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * skillIds must be non-null because its size is read. When it is empty, no skillList key is
     * sent.
     */
    public void searchShops(String queryWord, List<Integer> skillIds, @Nullable String sortBy, @Nullable String sortSeq) {

        HashMap<String, Object> map = new HashMap<>();
        // A null or empty query becomes a single space, so the request always carries queryWord.
        if (!TextUtils.isEmpty(queryWord)) {
            map.put("queryWord", queryWord);
        } else {
            map.put("queryWord", " ");
        }

        map.put("pageNum", pageNum);
        map.put("pageSize", 15);

        if (skillIds.size() > 0) {
            map.put("skillList", skillIds);
        }

        if (!TextUtils.isEmpty(sortBy)) {
            map.put("sortBy", sortBy);
        }

        if (!TextUtils.isEmpty(sortSeq)) {
            map.put("sortSeq", sortSeq);
        }
        // Shop searches go to searchSuppliers on the payment API after the map passes through
        // signParams, with a fixed page size of 15.
        addDisposable(
                Http.getPaymentApi()
                        .searchSuppliers(signParams(map))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<PagingSearchBean<ShopListBean>>() {
                            @Override
                            protected void onSuccess(PagingSearchBean<ShopListBean> result) {
                                boolean hasNextPage = hasNextPage(result);
                                // pageNum advances only after hasNextPage has read the result. For
                                // example, if page 2 was requested and the server reports 5 pages,
                                // pageNum becomes 3 and the view is told more pages exist.
                                pageNum++;
                                view.showShops(result.getList(), hasNextPage);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                view.showError(e.message);
                            }
                        }));
    }

    /**
     * When supplierCode is null or empty, the request is sent without a supplierCode key. The view
     * still receives the original value alongside the result.
     */
    public void loadShopInfo(String supplierCode) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(supplierCode)) {
            map.put("supplierCode", supplierCode);
        }
        addDisposable(
                Http.getProductApi()
                        .getImShopInfo(signParams(map))
                        .compose(new IoMainTransformer<IMShopInfo>())
                        .subscribeWith(new CommonSubscriber<IMShopInfo>() {
                            @Override
                            protected void onSuccess(IMShopInfo result) {
                                view.showShopInfo(result,supplierCode);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                view.showError(e.message);
                            }
                        }));
    }

    // Fire-and-forget statistics report; the result and any error are ignored.
    public void recordVisit(String visitInfo) {
        // Unlike the other requests, this map goes to getDataStats without passing through
        // signParams. The keys t and l carry fixed values and d carries visitInfo.
        HashMap<String, Object> map = new HashMap<>();
        map.put("t","3");
        map.put("l","2");
        map.put("d",visitInfo);
        addDisposable(
                Http.getAccountApi()
                             .getDataStats(map)
                             .compose(new IoMainTransformer<BaseMarker>())
                             .subscribeWith(new CommonSubscriber<BaseMarker>() {
                                 @Override
                                 protected void onSuccess(BaseMarker result) {

                                 }

                                 @Override
                                 protected void onFailure(HttpException e) {

                                 }
                             })

        );

    }

    /**
     * Returns false for a null result or when the server's page number has reached its page count,
     * such as page 4 of 4. Page 3 of 4 gives true.
     */
    private boolean hasNextPage(PagingSearchBean ordersBean) {
        if (ordersBean != null) {
            return ordersBean.getPageNum() >= ordersBean.getPages() ? false : true;
        } else {
            return false;
        }
    }
}
