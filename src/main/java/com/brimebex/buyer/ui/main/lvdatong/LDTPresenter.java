/*
 * Runs the network requests for this page and hands each result to exactly one LDTView callback.
 * Every load builds a parameter map, passes it through signParams, calls the API, applies
 * IoMainTransformer and subscribes with a CommonSubscriber whose onSuccess and onFailure call the
 * matching view method. Each subscription is registered through addDisposable. The loads are
 * independent of one another, so their callbacks can arrive in any order.
 */
package com.brimebex.buyer.ui.main.lvdatong;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ArticleRequest;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.model.lvdatong.LDTBean;

import java.util.HashMap;
import java.util.List;

public class LDTPresenter extends BasePresenter {

    private LDTView view;

    /**
     * checkNotNull throws NullPointerException for a null view, so the callbacks below can use
     * view without a null check.
     */
    public LDTPresenter(@NonNull LDTView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadLdtData() {
        // No request-specific parameters are added for this call; the same holds for the case,
        // package and article loads.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi().getLdtData(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<LDTBean>() {
                    @Override
                    protected void onSuccess(LDTBean s) {
                        view.onLdtDataLoaded(s);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onLdtDataFailed(e.message);
                    }
                }));
    }

    public void loadSuccessCases() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi().getSuccessfulCases(signParams(params))      // 成功案例列表
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<List<SampleBean>>() {
                    @Override
                    protected void onSuccess(List<SampleBean> s) {
                        view.onSuccessCasesLoaded(s);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onSuccessCasesFailed(e.message);
                    }
                }));
    }

    public void loadLawPackages() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi().getProductSets(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<ProductSetBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<ProductSetBean> s) {
                        // Only getList() of the paged response reaches the view.
                        view.onLawPackagesLoaded(s.getList());
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onLawPackagesFailed(e.message);
                    }
                }));
    }

    public void loadShopInfo(final String supplierCode) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // TextUtils.isEmpty treats null and empty alike, so in both cases the key is left out, and
        // the same value is still passed back to onShopInfoLoaded as its category.
        if (!TextUtils.isEmpty(supplierCode)) {
            map.put("supplierCode", supplierCode);
        }
        addDisposable(Http.getProductApi().getImShopInfo(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<IMShopInfo>() {
                    @Override
                    protected void onSuccess(IMShopInfo s) {
                        view.onShopInfoLoaded(s, supplierCode);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // This load has no dedicated failure callback; the message goes to
                        // BaseView's showError instead.
                        view.showError(e.message);
                    }
                }));
    }

    public void loadArticles() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi().getArticles(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<ArticleRequest>() {
                    @Override
                    protected void onSuccess(ArticleRequest s) {
                        // Only the articles field of the response is passed on; the fragment keeps
                        // its existing list if that field is null.
                        view.onArticlesLoaded(s.articles);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onArticlesFailed(e.message);
                    }
                }));
    }


}
