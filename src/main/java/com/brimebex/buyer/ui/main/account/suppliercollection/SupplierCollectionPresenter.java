/*
 * Loads the followed-supplier list page by page and deletes suppliers by code, both over the order
 * API, and reports to a SupplierCollectionView. pageNum is shared state: the activity resets it to
 * 1 on refresh, each loadCollections requests that page with 20 items, and each successful load
 * advances it. Failures reach showError with the HttpException message and leave the counter
 * unchanged, so a retry asks for the same page.
 */
package com.brimebex.buyer.ui.main.account.suppliercollection;

import android.support.annotation.NonNull;

import com.google.gson.internal.$Gson$Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.SupplierCollectionPageInfoBean;

import java.util.HashMap;
import java.util.List;

public class SupplierCollectionPresenter extends BasePresenter {
    private SupplierCollectionView view;
    /**
     * The next page to request, public so the activity can reset it. After pages 1 and 2 load it
     * is 3, and onRefresh sets it back to 1.
     */
    public int pageNum = 1;

    public SupplierCollectionPresenter(@NonNull SupplierCollectionView view) {
        this.view = $Gson$Preconditions.checkNotNull(view);
    }

    public void loadCollections() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        addDisposable(Http.getOrderApi()
                .getSupplierCollections(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<SupplierCollectionPageInfoBean>() {
                    @Override
                    protected void onSuccess(SupplierCollectionPageInfoBean supplierBeans) {
                        // hasNext comes from the paging info's isLastPage flag and is read before
                        // pageNum++. A page-1 response that is not the last page gives hasNext
                        // true and pageNum 2.
                        boolean hasNext = hasNextPage(supplierBeans.getSupplierCollectionPageInfo());
                        pageNum++;
                        view.showCollections(supplierBeans.getSupplierCollectionPageInfo().getList(), hasNext);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }


    public void deleteCollections(List<String> codes) {
        HashMap<String, Object> params = new HashMap<>();
        // The server takes a list of supplier codes; the activity sends a list with one entry.
        params.put("supplierCodes", codes);
        addDisposable(Http.getOrderApi()
                .deleteSupplierCollections(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker baseMarker) {
                        view.onCollectionDeleted(baseMarker);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    private boolean hasNextPage(PagingBean pagingBean) {
        return !pagingBean.isLastPage();
    }
}
