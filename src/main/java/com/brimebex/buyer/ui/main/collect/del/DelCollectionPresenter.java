/*
 * Sends the paged-list and delete requests for the clean-up screen and forwards each result to a
 * DelCollectionView. Each method builds a parameter map, passes it through signParams to the cart
 * API and registers the subscription with addDisposable. No paging state is kept here; the
 * activity passes the page number. Both list requests always filter on sale status 0 and use pages
 * of 20.
 */
package com.brimebex.buyer.ui.main.collect.del;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.CollectionBean;

import java.util.HashMap;
import java.util.List;

public class DelCollectionPresenter extends BasePresenter {
    private DelCollectionView view;

    public DelCollectionPresenter(DelCollectionView delCollectionView) {
        view = delCollectionView;
    }

    /**
     * All codes go in as one list value. Success goes to onSubmitSuccess with the response, and
     * failure goes to showError.
     */
    public void deleteCollections(List<String> productCodes) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productCodes", productCodes);
        addDisposable(Http.getCartApi()
                .deleteCollections(signParams(params))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker r) {
                        view.onSubmitSuccess(r);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                })
        );
    }

    /**
     * This request is the same as the one in loadNextPage. Only the success callback differs:
     * onSuccess replaces the list, while onMoreSuccess appends to it.
     */
    public void loadFirstPage(int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        // saleStatus is fixed at 0 here. CollectionPresenter instead takes it as an argument and
        // can leave it out with -1.
        params.put("saleStatus", 0);
        addDisposable(Http.getCartApi()
                .getCollectionList(signParams(params))
                .compose(new IoMainTransformer<CollectionBean>())
                .subscribeWith(new CommonSubscriber<CollectionBean>() {
                    @Override
                    protected void onSuccess(CollectionBean r) {
                        view.onSuccess(r);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Both list requests report failures through this same onFailure, so the
                        // view cannot tell which one failed.
                        view.onFailure(e.message);
                    }
                })
        );
    }

    public void loadNextPage(int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("saleStatus", 0);
        addDisposable(Http.getCartApi()
                .getCollectionList(signParams(params))
                .compose(new IoMainTransformer<CollectionBean>())
                .subscribeWith(new CommonSubscriber<CollectionBean>() {
                    @Override
                    protected void onSuccess(CollectionBean r) {
                        view.onMoreSuccess(r);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                })
        );
    }
}
