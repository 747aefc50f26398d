/*
 * Loads the data for the product set detail screen and hands each result or error back to a
 * ProductSetDetailView. Each load method follows the same steps. It builds a parameter map, passes
 * it through signParams, and calls an API endpoint. The call is composed with IoMainTransformer,
 * and the subscription goes to addDisposable. The loads are independent of each other, so results
 * reach the view in whatever order the server answers. Failures go to showError with the server
 * message. The exception is service and team detail, where error codes -10 to -15 go to a
 * dedicated failure callback instead.
 */
package com.brimebex.buyer.ui.main.home.productset;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.AccountDistributionBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.JoinDistributionUrlBean;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.model.ProductSetShareConfigBean;

import java.util.HashMap;

public class ProductSetDetailPresenter extends BasePresenter {
    /**
     * Never null after construction, so no callback checks it.
     */
    private ProductSetDetailView view;

    public ProductSetDetailPresenter(@NonNull ProductSetDetailView view) {
        // checkNotNull throws NullPointerException on a null view, so a bad caller fails here
        // rather than in a later network callback.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 单品详情
     */
    public void loadProductSetDetail(String productSetId) {
        // productSetId is put as given, even when null or empty; no load method here checks it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("productSetId", productSetId);
        addDisposable(Http.getAccountApi().getProductSetDetail(signParams(params))
                .compose(new IoMainTransformer<ProductSetBean>())
                .subscribeWith(new CommonSubscriber<ProductSetBean>() {
                    @Override
                    protected void onSuccess(ProductSetBean productSetBean) {
                        view.showProductSet(productSetBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                })
        );
    }

    /**
     * Service detail comes from getDistributionQrcode with type SERVICE_DETAIL. The returned
     * string goes to showServiceDetail unchanged.
     */
    public void loadServiceDetail(String productSetId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productSetId", productSetId);
        params.put("type", "SERVICE_DETAIL");
        addDisposable(Http.getAccountApi().getDistributionQrcode(signParams(params))
                .compose(new IoMainTransformer<String>())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        view.showServiceDetail(s);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Error codes -10 through -15 show no message and call onServiceDetailFailed
                        // instead. Any other code shows e.message.
                        if (e.code == -10 || e.code == -11 || e.code == -12 || e.code == -13 || e.code == -14 || e.code == -15) {
                            view.onServiceDetailFailed();
                        } else {
                            view.showError(e.message);
                        }
                    }
                })
        );
    }

    /**
     * 获取详情内容
     */
    public void loadTeamDetail(final String productSetId) {
        // Sends the same parameters as loadServiceDetail, including type SERVICE_DETAIL. The only
        // difference is the endpoint, getDistributionGoodsPoster, and the callbacks it reports to.
        HashMap<String, Object> params = new HashMap<>();
        params.put("productSetId", productSetId);
        params.put("type", "SERVICE_DETAIL");
        addDisposable(Http.getAccountApi().getDistributionGoodsPoster(signParams(params))
                .compose(new IoMainTransformer<String>())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        view.showTeamDetail(s);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // The same six codes, -10 through -15, call onTeamDetailFailed here rather than
                        // onServiceDetailFailed.
                        if (e.code == -10 || e.code == -11 || e.code == -12 || e.code == -13 || e.code == -14 || e.code == -15) {
                            view.onTeamDetailFailed();
                        } else {
                            view.showError(e.message);
                        }
                    }
                })
        );
    }

    /**
     * The id is optional: if it is null or empty, the lawProductSetId key is left out. The id is
     * still echoed back through showImShopInfo. This is the only load here that goes through
     * getProductApi rather than getAccountApi.
     */
    public void loadImShopInfo(final String id) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            params.put("lawProductSetId", id);
        }
        addDisposable(Http.getProductApi().getImShopInfo(signParams(params))
                .compose(new IoMainTransformer<IMShopInfo>())
                .subscribeWith(new CommonSubscriber<IMShopInfo>() {
                    @Override
                    protected void onSuccess(IMShopInfo imShopInfo) {
                        view.showImShopInfo(imShopInfo, id);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                })
        );
    }

    /**
     * 获取分享配置
     */
    public void loadShareConfig(final String productSetId) {
        // The resulting config goes to showShareConfig unchanged; a failure shows the server
        // message.
        HashMap<String, Object> params = new HashMap<>();
        params.put("productSetId", productSetId);
        addDisposable(Http.getAccountApi().getProductSetShareConfig(signParams(params))
                .compose(new IoMainTransformer<ProductSetShareConfigBean>())
                .subscribeWith(new CommonSubscriber<ProductSetShareConfigBean>() {
                    @Override
                    protected void onSuccess(ProductSetShareConfigBean productSetShareConfigBean) {
                        view.showShareConfig(productSetShareConfigBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                })
        );
    }

    /**
     * 查询分销账户信息
     */
    public void loadAccountDistribution() {
        // The map starts empty, so only what signParams adds is sent.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi().getAccountDistribution(signParams(params))
                .compose(new IoMainTransformer<AccountDistributionBean>())
                .subscribeWith(new CommonSubscriber<AccountDistributionBean>() {
                    @Override
                    protected void onSuccess(AccountDistributionBean accountDistributionBean) {
                        view.showAccountDistribution(accountDistributionBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                })
        );
    }

    /**
     * 查询加入分销所需URL
     */
    public void loadJoinDistributionUrl() {
        // Like loadAccountDistribution, this sends an empty map through signParams. The result
        // bean goes straight to showJoinDistributionUrl.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi().getJoinDistributionUrl(signParams(params))
                .compose(new IoMainTransformer<JoinDistributionUrlBean>())
                .subscribeWith(new CommonSubscriber<JoinDistributionUrlBean>() {
                    @Override
                    protected void onSuccess(JoinDistributionUrlBean productSetShareConfigBean) {
                        view.showJoinDistributionUrl(productSetShareConfigBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                })
        );
    }
}
