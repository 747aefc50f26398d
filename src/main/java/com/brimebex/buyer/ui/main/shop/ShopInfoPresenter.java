/*
 * Drives the shop info screen with the same request flows ShopDetailPresenter uses for details,
 * collected status and visit logging, each reporting to a ShopInfoView. Requests are signed,
 * except the visit log, then switched with IoMainTransformer and registered with addDisposable.
 * toggleStatus may call loadStatus to query again, passing along the groupId the view supplied.
 */
package com.brimebex.buyer.ui.main.shop;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ShopDetailBean;

import java.util.HashMap;

/**
 * 店铺信息页面逻辑处理
 *
 */

public class ShopInfoPresenter extends BasePresenter {

    private ShopInfoView view;

    private int pageNum = 1;

    public ShopInfoPresenter(@NonNull ShopInfoView view) {
        // Throws at construction when view is null.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Same flow as ShopDetailPresenter.loadShopDetail. The flowId goes out as supplierCode, and a
     * failure shows only the error.
     */
    public void loadShopDetail(String flowId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierCode",flowId);
        addDisposable(Http.getProductApi().getShopDetail(signParams(params))
                .compose(new IoMainTransformer<ShopDetailBean>())
                .subscribeWith(new CommonSubscriber<ShopDetailBean>() {
                    @Override
                    protected void onSuccess(ShopDetailBean empty) {
                        view.showShopDetail(empty);
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                        view.showError(httpException.message);
                    }
                })
        );
    }

    //获取店铺状态
    public void loadStatus(String flowId, final int groupId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierCode",flowId);
        addDisposable(Http.getCartApi().checkShopCollected(signParams(params))
                .compose(new IoMainTransformer<Integer>())
                .subscribeWith(new CommonSubscriber<Integer>() {
                    @Override
                    protected void onSuccess(Integer empty) {
                        // groupId only travels back to the view; it is not part of the request.
                        view.showStatus(empty, groupId);
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                        view.showError(httpException.message);
                    }
                })
        );
    }

    //操作店铺
    public void toggleStatus(final String flowId, final int status, final int groupId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierCode",flowId);
        addDisposable(Http.getCartApi().collectShop(signParams(params))
                .compose(new IoMainTransformer<Integer>())
                .subscribeWith(new CommonSubscriber<Integer>() {
                    @Override
                    protected void onSuccess(Integer empty) {
                        // A reply equal to the status the caller sent leads to a fresh loadStatus.
                        // Otherwise the flipped value is shown, where 0 becomes 1 and any other
                        // value becomes 0; for example, status 1 with reply 0 shows 0.
                        if(status == empty) {
                            loadStatus(flowId,groupId);
                        }else {
                            view.showStatus(status == 0 ? 1 : 0, groupId);
                        }
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                        view.showError(httpException.message);
                    }
                })
        );
    }

    //添加到访问店铺记录
    public void logShopVisit(String shop) {
        //t=1访问/l=2店铺/d=id
        HashMap<String, Object> params = new HashMap<>();
        params.put("t", "1");
        params.put("l", "2");
        params.put("d", shop);

        // The visit log goes out without signParams, and both callbacks are empty, so its outcome
        // never reaches the view.
        addDisposable(Http.getAccountApi().getDataStats(params)
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker empty) {
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                    }
                })
        );
    }
}
