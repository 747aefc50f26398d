/*
 * Fetches recommended lawyers page by page for RecommendLawyerView, and handles the shop-info and
 * browse requests for a clicked lawyer. pageNum is shared with the activity, which resets it to 1
 * on refresh. It advances only after a page arrives. Every subscription is passed to
 * addDisposable.
 */
package com.brimebex.buyer.ui.main.findlawyer.recommendlawyerlist;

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
import com.brimebex.buyer.model.PagingSearchBean;
import com.brimebex.buyer.model.ShopListBean;

import java.util.HashMap;

public class RecommendLawyerPresenter extends BasePresenter {

    private RecommendLawyerView view;
    /**
     * The next page to request, starting at 1. A failed load leaves it unchanged, so a retry asks
     * for the same page again.
     */
    public int pageNum = 1;

    public RecommendLawyerPresenter(@NonNull RecommendLawyerView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadRecommendLawyers() {

        HashMap<String, Object> params = new HashMap<>();
        // The search sends a single-space query word and asks for 20 rows per page.
        params.put("queryWord", " ");
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        addDisposable(
                Http.getPaymentApi()
                        .searchSuppliers(signParams(params))
                        .compose(new IoMainTransformer<PagingSearchBean<ShopListBean>>())
                        .subscribeWith(new CommonSubscriber<PagingSearchBean<ShopListBean>>() {
                            @Override
                            protected void onSuccess(PagingSearchBean<ShopListBean> data) {
                                // hasMore comes from the page number the server says it returned,
                                // not from pageNum. pageNum is then incremented so the next call
                                // asks for the following page; for example, it goes from 1 to 2
                                // after the first page.
                                boolean hasMore = hasMorePages(data);
                                pageNum++;
                                view.showLawyers(data.getList(), hasMore);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                view.showError(e.message);
                            }
                        })
        );
    }

    /**
     * More pages remain while the returned page number is below the total: page 2 of 3 gives
     * true, page 3 of 3 gives false, null data gives false.
     */
    private boolean hasMorePages(PagingSearchBean<ShopListBean> data) {
        if (data != null) {
            return data.getPageNum() < data.getPages();
        }
        return false;
    }

    public void loadShopInfo(String shopId) {
        HashMap<String, Object> params = new HashMap<>();
        // A null or empty shopId leaves supplierCode out of the request. The success callback
        // passes the same shopId back so the view can open chat for it.
        if (!TextUtils.isEmpty(shopId)) {
            params.put("supplierCode", shopId);
        }
        addDisposable(
                Http.getProductApi()
                        .getImShopInfo(signParams(params))
                        .compose(new IoMainTransformer<IMShopInfo>())
                        .subscribeWith(new CommonSubscriber<IMShopInfo>() {
                            @Override
                            protected void onSuccess(IMShopInfo data) {
                                view.showShopInfo(data, shopId);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                view.showError(e.message);
                            }
                        })
        );
    }

    public void reportBrowse(String shopId) {
        HashMap<String, Object> params = new HashMap<>();
        // Fixed codes for t and l, with the shop id as d. The map is sent without signParams, and
        // both callbacks ignore the outcome.
        params.put("t", "3");
        params.put("l", "2");
        params.put("d", shopId);

        addDisposable(Http.getAccountApi()
                .getDataStats(params)
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker baseMarker) {
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                    }
                })
        );
    }
}
