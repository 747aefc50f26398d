/*
 * Requests promotion center data from the server and reports the results to a PromotionCenterView.
 * Every method follows the same path: build a parameter map, pass it through signParams, call an
 * API obtained from Http, apply IoMainTransformer, and subscribe a CommonSubscriber whose
 * onSuccess and onFailure call the view. Each subscription is handed to addDisposable from
 * BasePresenter. Center info uses the user API with no parameters, while the three product-set
 * requests use the account API with a productSetId and the same fixed type. The methods are
 * independent of each other, and each result reaches the caller only through the view.
 */
package com.brimebex.buyer.ui.distribution.promotion;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ProductSetShareConfigBean;
import com.brimebex.buyer.model.PromotionCenterInfoBean;

import java.util.HashMap;

public class PromotionCenterPresenter extends BasePresenter {
    /**
     * Fixed at construction and never reassigned, so every callback goes to the same view.
     */
    private PromotionCenterView view;

    public PromotionCenterPresenter(@NonNull PromotionCenterView view) {
        // A null view fails here with a NullPointerException rather than later inside a network
        // callback.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadCenterInfo() {

        // The map stays empty, but it still goes through signParams like the other requests.
        HashMap<String, Object> params = new HashMap<>();

        addDisposable(Http.getUserApi()
                .getPromotionCenterInfo(signParams(params))
                .compose(new IoMainTransformer<PromotionCenterInfoBean>())
                .subscribeWith(new CommonSubscriber<PromotionCenterInfoBean>() {
                    @Override
                    protected void onSuccess(PromotionCenterInfoBean promotionCenterInfoBean) {
                        view.onSuccess(promotionCenterInfoBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Only the error's message reaches the view; its code is not used for this
                        // request.
                        view.onFailure(e.message);
                    }
                }));
    }

    /**
     * 加载一份分享配置
     */
    public void loadShareConfig(String productSetId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("productSetId", productSetId);
        // Each product-set request sends this same fixed type value together with the given
        // productSetId.
        params.put("type", "LAW_SERVICE");
        // A failure here goes to showError, not onFailure, which keeps product-set errors apart
        // from center info errors.
        addDisposable(Http.getAccountApi().getProductSetShareConfig(signParams(params))
                .compose(new IoMainTransformer<ProductSetShareConfigBean>())
                .subscribeWith(new CommonSubscriber<ProductSetShareConfigBean>() {
                    @Override
                    protected void onSuccess(ProductSetShareConfigBean shareConfig) {
                        view.showShareConfig(shareConfig);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * 查看累计佣金
     * @param productSetId 产品套餐Id
     */
    public void loadIncome(String productSetId){
        HashMap<String,Object> params = new HashMap<>();
        params.put("productSetId", productSetId);
        params.put("type", "LAW_SERVICE");
        // The request goes to getDistributionQrcode, and the string it returns is passed unchanged
        // to showIncome.
        addDisposable(Http.getAccountApi().getDistributionQrcode(signParams(params))
                .compose(new IoMainTransformer<String>())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        view.showIncome(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Codes -10 to -15 are not shown as errors. They call onQrCodeNotReady on
                        // the view instead, and any other code shows the server message.
                        switch (e.code) {
                            case -10:
                            case -11:
                            case -12:
                            case -13:
                            case -14:
                            case -15:
                                view.onQrCodeNotReady();
                                break;
                            default:
                                view.showError(e.message);
                                break;
                        }
                    }
                }));
    }

    /**
     * 佣金可结算提现
     * @param productSetId 产品套餐ID
     */
    public void loadSettlement(String productSetId){
        HashMap<String,Object> params = new HashMap<>();
        params.put("productSetId", productSetId);
        params.put("type", "LAW_SERVICE");
        // The request goes to getDistributionGoodsPoster, and its string result is passed to
        // showWithdraw.
        addDisposable(Http.getAccountApi().getDistributionGoodsPoster(signParams(params))
                .compose(new IoMainTransformer<String>())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        view.showWithdraw(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // This uses the same code range as loadIncome but calls onPosterNotReady instead.
                        // Identical codes therefore lead to different view actions for the two
                        // requests.
                        switch (e.code) {
                            case -10:
                            case -11:
                            case -12:
                            case -13:
                            case -14:
                            case -15:
                                view.onPosterNotReady();
                                break;
                            default:
                                view.showError(e.message);
                                break;
                        }
                    }
                }));
    }
}
