/*
 * Starts four independent signed requests through Http.getAccountApi. Each request builds an empty
 * parameter map, passes it through signParams, composes the result with IoMainTransformer and
 * subscribes with a CommonSubscriber handed to addDisposable. On success the matching
 * FindServiceView callback gets the result. On failure onLoadFailed gets the error message and a
 * fixed flag that FindServiceFragment's switch relies on. The four calls do not depend on each
 * other, so their results can come back in any order.
 */
package com.brimebex.buyer.ui.main.findservice;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.FindLawyerBannerBean;
import com.brimebex.buyer.model.CategoryBean;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.model.ServiceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindServicePresenter extends BasePresenter{

    private FindServiceView view;

    public FindServicePresenter(@NonNull FindServiceView view) {
        // Guava's checkNotNull throws NullPointerException for a null view, so every callback
        // below can use view without a check.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadCategories() {
        // The map stays empty, so the signed parameters come only from what signParams adds.
        Map<String, Object> params = new HashMap<String, Object>();
        addDisposable(Http
                .getAccountApi()
                .getServiceCategories(signParams(params))
                .compose(new IoMainTransformer<List<CategoryBean>>())
                .subscribeWith(new CommonSubscriber<List<CategoryBean>>() {
            @Override
            protected void onSuccess(List<CategoryBean> list) {
                // The list is forwarded unchanged, including null, which the fragment treats as
                // finished with no categories.
                view.onCategoriesLoaded(list);

            }

            @Override
            protected void onFailure(HttpException e) {
                // The flag "categories" must match the case label in
                // FindServiceFragment.onLoadFailed, or the page never leaves its loading state.
                view.onLoadFailed(e.getMessage(), "categories");
            }
        }));
    }

    public void loadBanner() {
        Map<String, Object> urlParams = new HashMap<String, Object>();
        addDisposable(Http
                .getAccountApi()
                .getServiceBanner(signParams(urlParams))
                .compose(new IoMainTransformer<FindLawyerBannerBean>())
                .subscribeWith(new CommonSubscriber<FindLawyerBannerBean>() {
            @Override
            protected void onSuccess(FindLawyerBannerBean bean) {
                view.onBannerLoaded(bean);

            }

            @Override
            protected void onFailure(HttpException e) {
                // The flag "banner" marks the banner request as finished even though it failed.
                view.onLoadFailed(e.getMessage(), "banner");
            }
        }));
    }

    public void loadCases() {
        Map<String, Object> params = new HashMap<String, Object>();
        addDisposable(Http
                .getAccountApi()
                .getSuccessfulCases(signParams(params))
                .compose(new IoMainTransformer<List<SampleBean>>())
                .subscribeWith(new CommonSubscriber<List<SampleBean>>() {
            @Override
            protected void onSuccess(List<SampleBean> list) {
                view.onCaseListLoaded(list);

            }

            @Override
            protected void onFailure(HttpException e) {
                // The flag "case" releases the fragment's caseLoaded wait.
                view.onLoadFailed(e.message, "case");
            }
        }));
    }

    public void loadServices() {
        Map<String, Object> urlParams = new HashMap<String, Object>();
        addDisposable(Http.getAccountApi().getRecommendServices(signParams(urlParams)).compose(new IoMainTransformer<List<ServiceBean>>()).subscribeWith(new CommonSubscriber<List<ServiceBean>>() {
            @Override
            protected void onSuccess(List<ServiceBean> list) {
                view.onServiceListLoaded(list);
            }

            @Override
            protected void onFailure(HttpException e) {
                // The flag "service" releases the fragment's serviceLoaded wait.
                view.onLoadFailed(e.message, "service");
            }
        }));
    }
}
