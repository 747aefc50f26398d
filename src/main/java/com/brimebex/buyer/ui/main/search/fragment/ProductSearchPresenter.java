/*
 * Builds a paged product search request from a query, a category filter and an optional sort,
 * sends it through the payment API, and reports each page to a ProductSearchView. The public
 * pageNum counter is shared state: each request sends its current value and each successful
 * response advances it by one. Repeated calls therefore walk through the pages, and setting it
 * back to 1 restarts from the first page. Failures reach the view through showError.
 */
package com.brimebex.buyer.ui.main.search.fragment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.PagingSearchBean;
import com.brimebex.buyer.model.ProductListBean;

import java.util.HashMap;
import java.util.List;

public class ProductSearchPresenter extends BasePresenter {
    private ProductSearchView view;
    /**
     * Page number sent with the next request. It starts at 1 and only onSuccess increments it, so
     * a failed request leaves it unchanged and the next call asks for the same page.
     */
    public int pageNum = 1;

    public ProductSearchPresenter(@NonNull ProductSearchView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * categoryIds must be non-null because its size is read. An empty list leaves the category
     * filter out of the request.
     */
    public void searchProducts(String queryWord, List<Integer> categoryIds, @Nullable String sortBy, @Nullable String sortSeq) {

        HashMap<String, Object> map = new HashMap<>();
        // A null or empty query is sent as a single space, so the queryWord key is always present.
        if (!TextUtils.isEmpty(queryWord)) {
            map.put("queryWord", queryWord);
        } else {
            map.put("queryWord", " ");
        }

        map.put("pageNum", pageNum);
        // Every request asks for 15 items per page.
        map.put("pageSize", 15);

        if (categoryIds.size() > 0) {
            map.put("categoryIdList", categoryIds);
        }

        if (!TextUtils.isEmpty(sortBy)) {
            map.put("sortBy", sortBy);
        }

        if (!TextUtils.isEmpty(sortSeq)) {
            map.put("sortSeq", sortSeq);
        }
        addDisposable(
                Http.getPaymentApi()
                        .searchProducts(signParams(map))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<PagingSearchBean<ProductListBean>>() {
                            @Override
                            protected void onSuccess(PagingSearchBean<ProductListBean> result) {
                                boolean hasNextPage = hasNextPage(result);
                                // Incremented after hasNextPage has read this response. For
                                // example, if page 2 was just requested, the next call asks for
                                // page 3.
                                pageNum++;
                                view.showProducts(result.getList(),hasNextPage);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                view.showError(e.message);
                            }
                        }));
    }
    /**
     * Returns false for a null result, or when the reported page is at or past the page count. For
     * example, page 3 of 3 gives false and page 2 of 3 gives true.
     */
    private boolean hasNextPage(PagingSearchBean ordersBean) {
        if (ordersBean != null) {
            return ordersBean.getPageNum() >= ordersBean.getPages() ? false : true;
        } else {
            return false;
        }
    }
}
