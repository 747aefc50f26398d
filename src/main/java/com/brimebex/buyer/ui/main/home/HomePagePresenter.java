/*
 * Fetches the first page of two lists, recommendations and services, and passes each list to a
 * HomeRecommendView. Both methods sign a fixed page request, subscribe through CommonSubscriber
 * and register the subscription with addDisposable. They keep no paging state and can be called in
 * any order.
 */
package com.brimebex.buyer.ui.main.home;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.HomeRecommend;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.ServiceBean;

import java.util.HashMap;

public class HomePagePresenter extends BasePresenter {
    private HomeRecommendView view;

    public HomePagePresenter(@NonNull HomeRecommendView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    //网站推荐
    public void loadRecommend() {
        HashMap<String, Object> params = new HashMap<>();
        // Always page 1 with a page size of 15; with no counter here, repeated calls fetch the
        // same page.
        params.put("pageSize",15);
        params.put("pageNum",1);
        addDisposable(Http.getAccountApi()
            .getHomeRecommends(signParams(params))
            .compose(new IoMainTransformer<PagingBean<HomeRecommend>>())
            .subscribeWith(new CommonSubscriber<PagingBean<HomeRecommend>>() {
                @Override
                protected void onSuccess(PagingBean<HomeRecommend> data) {
                    // Only the list is forwarded; the paging fields of the PagingBean are not
                    // used.
                    view.showRecommend(data.getList());
                }

                @Override
                protected void onFailure(HttpException e) {
                    view.showError(e.message);
                    // After showError, codes accepted by isRetryableCode also put the view back
                    // into its loading state; loadServices shows only the error.
                    if (isRetryableCode(e.code)) {
                        view.showLoading();
                    }
                }
            }));
    }

    public void loadServices(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize",15);
        params.put("pageNum",1);
        addDisposable(Http.getAccountApi()
                .getServicePage(signParams(params))
                .compose(new IoMainTransformer<PagingBean<ServiceBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<ServiceBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<ServiceBean> data) {
                        view.showServices(data.getList());
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
