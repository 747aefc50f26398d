/*
 * Drives a keyword search screen. Each public method builds a parameter map, passes it through
 * signParams, sends it to the payment API, and hands the parsed result or the failure message to
 * the KeywordSearchView given at construction. Product and shop searches are paged through the
 * shared pageNum counter, which only a successful page advances. Category and skill lookups are
 * single requests with no paging. Every subscription is handed to addDisposable from
 * BasePresenter.
 */
package com.brimebex.buyer.ui.main.search;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.model.PagingSearchBean;
import com.brimebex.buyer.model.ProductListBean;
import com.brimebex.buyer.model.ShopListBean;
import com.brimebex.buyer.model.ShopSkillBean;

import java.util.HashMap;
import java.util.List;

public class KeywordSearchPresenter extends BasePresenter {

    /**
     * Next page to request, starting at 1. searchProducts and searchShops read and advance this
     * same counter, and nothing in this class resets it, so moving to a new query or switching
     * between the two searches means the caller sets it back to 1.
     */
    public int pageNum = 1;
    private KeywordSearchView view;

    public KeywordSearchPresenter(@NonNull KeywordSearchView view) {
        // checkNotNull rejects a null view at construction, so the callbacks below can use view
        // without checks.
        this.view = Preconditions.checkNotNull(view);
    }

    public void searchProducts(String search, List<Integer> topCategoryIds) {
        HashMap<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, and either one sends a single space, so the
        // queryWord key is always present in a paged search.
        if (!TextUtils.isEmpty(search)) {
            params.put("queryWord", search);
        } else {
            params.put("queryWord", " ");
        }
        params.put("pageNum", pageNum);
        // Page size is fixed at 15 items, the same as every paged request in this package.
        params.put("pageSize", 15);
        // topCategoryIds must be non-null because size() is called on it; an empty list leaves
        // categoryIdList out of the request.
        if (topCategoryIds.size() > 0) {
            params.put("categoryIdList", topCategoryIds);
        }
        addDisposable(Http.getPaymentApi().searchProducts(signParams(params))
                .compose(new IoMainTransformer<PagingSearchBean<ProductListBean>>())
                .subscribeWith(new CommonSubscriber<PagingSearchBean<ProductListBean>>() {
                    @Override
                    protected void onSuccess(PagingSearchBean<ProductListBean> bean) {
                        // hasMore comes from the response's own page fields before the counter
                        // moves. For example, sending pageNum 2 and getting back page 2 of 3 gives
                        // true, and the field becomes 3 for the next call.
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

    public void searchShops(String search, List<Integer> skillIds) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(search)) {
            params.put("queryWord", search);
        } else {
            params.put("queryWord", " ");
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        // Same as the product branch, except that a non-empty skill list is sent under skillList.
        if (skillIds.size() > 0) {
            params.put("skillList", skillIds);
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
     * True while the response's page number is below its page count: 2 of 5 gives true and 5 of 5
     * gives false. A null response gives false.
     */
    private boolean hasMorePages(PagingSearchBean bean) {
        if (bean != null) {
            return bean.getPageNum() < bean.getPages();
        } else {
            return false;
        }
    }

    /**
     * Unlike the paged searches, an empty or null search leaves queryWord out rather than sending
     * a space, and no page fields are sent.
     */
    public void loadCategories(String search) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(search)) {
            params.put("queryWord", search);
        }
        addDisposable(Http.getPaymentApi().searchCategories(signParams(params))
                .compose(new IoMainTransformer<List<HomeCategoryBean>>())
                .subscribeWith(new CommonSubscriber<List<HomeCategoryBean>>() {
                    @Override
                    protected void onSuccess(List<HomeCategoryBean> data) {
                        view.showCategories(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * Mirrors loadCategories against the skills endpoint and reports through showSkills.
     */
    public void loadSkills(String search) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(search)) {
            params.put("queryWord", search);
        }
        addDisposable(Http.getPaymentApi().searchSkills(signParams(params))
                .compose(new IoMainTransformer<List<ShopSkillBean>>())
                .subscribeWith(new CommonSubscriber<List<ShopSkillBean>>() {
                    @Override
                    protected void onSuccess(List<ShopSkillBean> data) {
                        view.showSkills(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
