/*
 * Loads the recommended lawyers page by page, fetches chat shop info for a chosen supplier, and
 * sends a stats call carrying a supplier code, pushing results to a LawyerListView. Each request
 * builds a parameter map, sends it through Http and registers the subscription with addDisposable.
 * pageNum is public state shared with the activity. loadLawyers reads pageNum for the request and
 * advances it by one after each successful page, while the activity sets it back to 1 on refresh.
 */
package com.brimebex.buyer.ui.main.home.recommend;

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

public class LawyerListPresenter extends BasePresenter {

    private LawyerListView view;
    /**
     * Next page to request, starting at 1. It is advanced only in onSuccess, so after a failure
     * the next load asks for the same page again.
     */
    public int pageNum = 1;

    public LawyerListPresenter(@NonNull LawyerListView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 获取推荐律师列表
     */
    public void loadLawyers() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("queryWord", " ");
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        addDisposable(Http.getPaymentApi().searchSuppliers(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingSearchBean<ShopListBean>>() {
                    @Override
                    protected void onSuccess(PagingSearchBean<ShopListBean> bean) {
                        // hasMorePages reads the page number returned by the server, so the check
                        // does not depend on pageNum, which is advanced next. Advancing before
                        // calling the view means any load the view starts asks for the following
                        // page. For example, once page 1 loads, pageNum is 2.
                        boolean morePage = hasMorePages(bean);
                        pageNum++;
                        view.showLawyers(bean.getList(), morePage);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * 获取imShopInfo
     *
     * @param sid 供应商代码
     */
    public void loadImShopInfo(String sid) {
        HashMap<String, Object> params = new HashMap<>();
        // An empty or null sid leaves supplierCode out of the request, but the view still receives
        // sid as given.
        if (!TextUtils.isEmpty(sid)) {
            params.put("supplierCode", sid);
        }
        // The anonymous subscriber below captures this local, which must be final or effectively
        // final.
        final String supplierCode = sid;
        addDisposable(Http.getProductApi().getImShopInfo(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<IMShopInfo>() {
                    @Override
                    protected void onSuccess(IMShopInfo iMShopInfo) {
                        view.showImShopInfo(iMShopInfo, supplierCode);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    // 上报供应商代码，结果忽略
    public void loadShopSummary(String supplierCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("t", "3");
        params.put("l", "2");
        // These parameters are not passed through signParams, unlike the other requests here. Both
        // callbacks are empty, so success and failure alike are dropped.
        params.put("d", supplierCode);
        addDisposable(Http.getAccountApi().getDataStats(params)
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker marker) {

                    }

                    @Override
                    protected void onFailure(HttpException e) {

                    }
                }));
    }


    /**
     * 判断是否还有更多页面
     */
    private boolean hasMorePages(PagingSearchBean pagingSearchBean) {
        // More pages exist while the returned page is below the page count. Page 2 of 5 gives
        // true, and page 5 of 5 gives false. A null bean gives false.
        if (pagingSearchBean != null) {
            return (pagingSearchBean.getPageNum() < pagingSearchBean.getPages()) ? true : false;
        }
        return false;
    }
}
