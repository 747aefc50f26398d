/*
 * Loads result lists without a typed keyword. Services are filtered by root and second-level
 * categories through one of two product endpoints. Products and shops come from the payment search
 * with a blank queryWord. A separate call fetches IM info for one supplier. All three paged
 * loaders read and advance the single pageNum field, so they share one page position. Results and
 * error messages go to the SearchResultView; logEvent posts an unsigned statistics record and
 * ignores the reply.
 */
package com.brimebex.buyer.ui.main.search;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.PagingSearchBean;
import com.brimebex.buyer.model.ProductListBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.ShopListBean;

import java.util.HashMap;
import java.util.List;

public class SearchResultPresenter extends BasePresenter {

    /**
     * Shared page counter for loadServices, loadProducts and loadShops. It starts at 1, advances
     * only on a successful page, and is not reset in this class.
     */
    public int pageNum = 1;
    private SearchResultView view;

    public SearchResultPresenter(@NonNull SearchResultView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadServices(List<Integer> topCategoryIds, List<Integer> twoCategoryIds, boolean priceChange) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        // Null and empty lists are both skipped here, unlike loadProducts and loadShops, which
        // call size() and so need a non-null list.
        if (topCategoryIds != null && topCategoryIds.size() > 0) {
            params.put("rootCategoryIdList", topCategoryIds);
        }
        if (twoCategoryIds != null && twoCategoryIds.size() > 0) {
            params.put("categoryIdList", twoCategoryIds);
        }
        // priceChange only picks the endpoint. Both branches send the same params and handle the
        // response the same way.
        if (priceChange) {
            addDisposable(Http.getProductApi().getServiceListByPrice(signParams(params))
                    .compose(new IoMainTransformer<PagingBean<ServiceBean>>())
                    .subscribeWith(new CommonSubscriber<PagingBean<ServiceBean>>() {
                        @Override
                        protected void onSuccess(PagingBean<ServiceBean> bean) {
                            boolean hasMore = hasMorePages(bean);
                            pageNum++;
                            view.showServices(bean.getList(), hasMore);
                        }

                        @Override
                        protected void onFailure(HttpException e) {
                            view.showError(e.message);
                        }
                    }));
        } else {
            addDisposable(Http.getProductApi().getFeaturedProductsByCategory(signParams(params))
                    .compose(new IoMainTransformer<PagingBean<ServiceBean>>())
                    .subscribeWith(new CommonSubscriber<PagingBean<ServiceBean>>() {
                        @Override
                        protected void onSuccess(PagingBean<ServiceBean> bean) {
                            boolean hasMore = hasMorePages(bean);
                            pageNum++;
                            view.showServices(bean.getList(), hasMore);
                        }

                        @Override
                        protected void onFailure(HttpException e) {
                            view.showError(e.message);
                        }
                    }));
        }
    }

    public void loadProducts(List<Integer> topCategoryIds) {
        HashMap<String, Object> params = new HashMap<>();
        // queryWord is always a single space here, so any filtering comes only from
        // categoryIdList.
        params.put("queryWord", " ");
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        if (topCategoryIds.size() > 0) {
            params.put("categoryIdList", topCategoryIds);
        }
        addDisposable(Http.getPaymentApi().searchProducts(signParams(params))
                .compose(new IoMainTransformer<PagingSearchBean<ProductListBean>>())
                .subscribeWith(new CommonSubscriber<PagingSearchBean<ProductListBean>>() {
                    @Override
                    protected void onSuccess(PagingSearchBean<ProductListBean> bean) {
                        boolean hasMore = hasMorePages(bean);
                        pageNum++;
                        view.showProducts(bean.getList(), hasMore);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadShops(List<Integer> topCategoryIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("queryWord", " ");
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        // The ids passed in as topCategoryIds are sent under skillList for the shop search.
        if (topCategoryIds.size() > 0) {
            params.put("skillList", topCategoryIds);
        }
        addDisposable(Http.getPaymentApi().searchSuppliers(signParams(params))
                .compose(new IoMainTransformer<PagingSearchBean<ShopListBean>>())
                .subscribeWith(new CommonSubscriber<PagingSearchBean<ShopListBean>>() {
                    @Override
                    protected void onSuccess(PagingSearchBean<ShopListBean> bean) {
                        boolean hasMore = hasMorePages(bean);
                        pageNum++;
                        view.showShops(bean.getList(), hasMore);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * Java picks between the two overloads by static type, so PagingSearchBean responses come here
     * and PagingBean responses go to the one below. Both return pageNum < pages; for example, 1 of
     * 1 gives false, and null gives false.
     */
    private boolean hasMorePages(PagingSearchBean bean) {
        if (bean != null) {
            return bean.getPageNum() < bean.getPages();
        } else {
            return false;
        }
    }

    private boolean hasMorePages(PagingBean bean) {
        if (bean != null) {
            return bean.getPageNum() < bean.getPages();
        } else {
            return false;
        }
    }

    /**
     * An empty or null supplierCode leaves the key out. The supplierCode argument is passed back
     * to showShopInfo together with the result.
     */
    public void loadShopInfo(String supplierCode) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(supplierCode)) {
            params.put("supplierCode", supplierCode);
        }
        addDisposable(Http.getProductApi().getImShopInfo(signParams(params))
                .compose(new IoMainTransformer<IMShopInfo>())
                .subscribeWith(new CommonSubscriber<IMShopInfo>() {
                    @Override
                    protected void onSuccess(IMShopInfo imShopInfo) {
                        view.showShopInfo(imShopInfo, supplierCode);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    // Fire-and-forget report; the response and any error are ignored.
    public void logEvent(String code) {
        // Same unsigned statistics shape as OrderSearchPresenter.logEvent, but with l set to "2".
        HashMap<String, Object> params = new HashMap<>();
        params.put("t", "3");
        params.put("l", "2");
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
