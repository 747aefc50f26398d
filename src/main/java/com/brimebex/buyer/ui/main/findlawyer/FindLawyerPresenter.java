/*
 * Loads the content of the find-lawyer home screen. Each load method builds a parameter map and
 * passes it through signParams. It then calls an Http API, composes the result with
 * IoMainTransformer and subscribes a CommonSubscriber, whose callbacks hand the outcome to the
 * FindLawyerView. Every subscription goes to BasePresenter's addDisposable and is not kept here.
 * The four section loads are separate requests with no shared state, so they can be called in any
 * order, and one failing leaves the others untouched. loadShopInfo and reportBrowse take a
 * supplier identifier from the caller instead.
 */
package com.brimebex.buyer.ui.main.findlawyer;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.FindLawyerBannerBean;
import com.brimebex.buyer.model.FindLawyerCategoriesBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.LawyerBean;
import com.brimebex.buyer.model.SampleBean;

import java.util.HashMap;
import java.util.List;

public class FindLawyerPresenter extends BasePresenter {

    /**
     * The only view this presenter reports to. It is set once in the constructor and is never
     * null, because Guava's checkNotNull throws on a null argument.
     */
    private FindLawyerView view;

    public FindLawyerPresenter(@NonNull FindLawyerView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Sends an empty signed map and hands the returned list to showCategories as it is.
     */
    public void loadCategories(){
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(
                Http.getAccountApi()
                        .getRecommendSkills(signParams(params))
                        .compose(new IoMainTransformer<List<FindLawyerCategoriesBean>>())
                        .subscribeWith(new CommonSubscriber<List<FindLawyerCategoriesBean>>() {
                            @Override
                            protected void onSuccess(List<FindLawyerCategoriesBean> findLawyerCategoriesBeanList) {
                                view.showCategories(findLawyerCategoriesBeanList);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                // Each section load uses its own error tag ("categories",
                                // "banner", "lawyer", "case"), so the view must compare against
                                // these exact strings to know which section failed.
                                view.showError(e.getMessage(),"categories");
                            }
                        })
        );
    }

    public void loadBanner() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(
                Http.getAccountApi()
                        .getBanner(signParams(params))
                        .compose(new IoMainTransformer<FindLawyerBannerBean>())
                        .subscribeWith(new CommonSubscriber<FindLawyerBannerBean>() {
                            @Override
                            protected void onSuccess(FindLawyerBannerBean findLawyerBannerBean) {
                                view.showBanner(findLawyerBannerBean);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                view.showError(e.getMessage(),"banner");
                            }
                        })
        );
    }

    public void loadLawyers(){
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(
                Http.getAccountApi()
                        .getIndexRecommendLawyers(signParams(params))
                        .compose(new IoMainTransformer<List<LawyerBean>>())
                        .subscribeWith(new CommonSubscriber<List<LawyerBean>>() {
                            @Override
                            protected void onSuccess(List<LawyerBean> lawyers) {
                                view.showLawyers(lawyers);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                view.showError(e.getMessage(),"lawyer");
                            }
                        })
        );
    }

    public void loadCases(){
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(
                Http.getAccountApi()
                        .getSuccessfulCases(signParams(params))
                        .compose(new IoMainTransformer<List<SampleBean>>())
                        .subscribeWith(new CommonSubscriber<List<SampleBean>>() {
                            @Override
                            protected void onSuccess(List<SampleBean> cases) {
                                view.showCases(cases);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                view.showError(e.message,"case");
                            }
                        })
        );
    }

    /**
     * supplierCode is added only when it is neither null nor empty, so a blank code sends an
     * otherwise empty signed map. On success the view gets the shop info together with the same
     * supplierCode that was passed in. A failure uses the untagged showError overload.
     */
    public void loadShopInfo(String supplierCode) {
        HashMap<String, Object> params = new HashMap<>();
        if(!TextUtils.isEmpty(supplierCode)){
            params.put("supplierCode", supplierCode);
        }
        addDisposable(
                Http.getProductApi()
                        .getImShopInfo(signParams(params))
                        .compose(new IoMainTransformer<IMShopInfo>())
                        .subscribeWith(new CommonSubscriber<IMShopInfo>() {
                            @Override
                            protected void onSuccess(IMShopInfo data) {
                                view.showShopInfo(data,supplierCode);
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                                view.showError(e.message);
                            }
                        })
        );
    }

    /**
     * Reports a browse of d, with fixed values for t and l. The map goes to getDataStats without
     * signParams. Both callbacks are empty, so neither success nor failure reaches the view.
     */
    public void reportBrowse(String d) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("t","3");
        params.put("l","2");
        params.put("d",d);

        addDisposable(
                Http.getAccountApi()
                        .getDataStats(params)
                        .compose(new IoMainTransformer<BaseMarker>())
                        .subscribeWith(new CommonSubscriber<BaseMarker>() {
                            @Override
                            protected void onSuccess(BaseMarker data) {
                            }

                            @Override
                            protected void onFailure(HttpException e) {
                            }
                        })
        );
    }
}
