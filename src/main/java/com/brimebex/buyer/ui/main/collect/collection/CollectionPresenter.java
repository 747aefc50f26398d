/*
 * Fetches and deletes the user's collected items for the collection screen and reports each
 * outcome to a CollectionView. Every method builds a parameter map, passes it through signParams,
 * calls the cart API and registers the resulting subscription with addDisposable from
 * BasePresenter. Each request has its own pair of view callbacks, so the view can tell a
 * first-page load, a next-page load, a category load and a delete apart. The presenter keeps no
 * paging state; callers pass the page number and filters on each call.
 */
package com.brimebex.buyer.ui.main.collect.collection;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.CollectionBean;
import com.brimebex.buyer.model.ProductCategoryBean;

import java.util.HashMap;
import java.util.List;

public class CollectionPresenter extends BasePresenter {
    private CollectionView view;

    public CollectionPresenter(@NonNull CollectionView view) {
        // Guava's checkNotNull throws NullPointerException at construction if no view is given, so
        // the callbacks below can use view without a check.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Results go to showCollections and errors go to showLoadError. loadNextPage sends the same
     * request but reports through the "more" callbacks instead.
     */
    public void loadFirstPage(int pageNum, int saleStatus, int rootCategoryId) {
        // -1 leaves the filter out
        HashMap<String, Object> params = new HashMap<>();
        // For example, loadFirstPage(1, -1, 7) sends only rootCategoryId=7, pageNum=1 and
        // pageSize=20, with no saleStatus key.
        if (saleStatus != -1) {
            params.put("saleStatus", saleStatus);
        }
        if (rootCategoryId != -1) {
            params.put("rootCategoryId", rootCategoryId);
        }
        params.put("pageNum", pageNum);
        // The page size is fixed at 20 here and in loadNextPage, so the two must change together
        // to keep pages aligned.
        params.put("pageSize", 20);
        addDisposable(Http.getCartApi()
                .getCollectionList(signParams(params))
                .compose(new IoMainTransformer<CollectionBean>())
                .subscribeWith(new CommonSubscriber<CollectionBean>() {
                    @Override
                    protected void onSuccess(CollectionBean r) {
                        view.showCollections(r);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showLoadError(e.message);
                    }
                })
        );
    }

    /**
     * This builds the same request as loadFirstPage, with the same rule that -1 leaves a filter
     * out. Only the callbacks differ, so the view can append the rows instead of replacing them.
     */
    public void loadNextPage(int pageNum, int saleStatus, int rootCategoryId) {
        HashMap<String, Object> params = new HashMap<>();
        if (saleStatus != -1) {
            params.put("saleStatus", saleStatus);
        }
        if (rootCategoryId != -1) {
            params.put("rootCategoryId", rootCategoryId);
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        addDisposable(Http.getCartApi()
                .getCollectionList(signParams(params))
                .compose(new IoMainTransformer<CollectionBean>())
                .subscribeWith(new CommonSubscriber<CollectionBean>() {
                    @Override
                    protected void onSuccess(CollectionBean r) {
                        view.showMoreCollections(r);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showMoreError(e.message);
                    }
                })
        );
    }

    public void loadCategories() {
        // The request carries no filter of its own; the empty map still goes through signParams
        // like the others.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getCartApi()
                .getCollectionCategories(signParams(params))
                .compose(new IoMainTransformer<List<ProductCategoryBean>>())
                .subscribeWith(new CommonSubscriber<List<ProductCategoryBean>>() {
                    @Override
                    protected void onSuccess(List<ProductCategoryBean> r) {
                        view.showCategories(r);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showCategoryError(e.message);
                    }
                })
        );
    }

    /**
     * A success passes no result on; it only calls onCollectionsDeleted. A failure goes to showDeleteError.
     */
    public void deleteCollections(List<String> productCodes) {
        // The whole list of product codes goes in as one parameter value, so a single request
        // covers them all.
        HashMap<String, Object> params = new HashMap<>();

        params.put("productCodes", productCodes);
        addDisposable(Http.getCartApi()
                .deleteCollections(signParams(params))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker r) {
                        view.onCollectionsDeleted();
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showDeleteError(e.message);
                    }
                })
        );
    }
}
