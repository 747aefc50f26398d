/*
 * Presenter for the repair detail screen. Each public method builds a small parameter map, sends
 * it through one of the Http APIs and relays the outcome to the RepairDetailView given at
 * construction. Every request goes through IoMainTransformer and a CommonSubscriber, and the
 * resulting disposable is handed to addDisposable from BasePresenter. The calls are independent
 * and none waits for another, so the view may get results in any order. Failures of the three load
 * methods all reach showError with the error's message.
 */
package com.brimebex.buyer.ui.main.repair;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.RepairDetailBean;

import java.util.HashMap;

public class RepairDetailPresenter extends BasePresenter {
    private RepairDetailView view;

    public RepairDetailPresenter(@NonNull RepairDetailView view) {
        // A null view fails here with NullPointerException, so the callbacks below never need
        // their own null check.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadRepairDetail(String repairCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("repairCode", repairCode);
        // The map passes through signParams from BasePresenter before it is sent, and the returned
        // disposable is registered with addDisposable.
        addDisposable(Http.getPaymentApi()
                .getRepairDetail(signParams(map))
                .compose(new IoMainTransformer<RepairDetailBean>())
                .subscribeWith(new CommonSubscriber<RepairDetailBean>() {
                    @Override
                    protected void onSuccess(RepairDetailBean data) {
                        // The bean is forwarded exactly as CommonSubscriber delivers it, with no
                        // null check here.
                        view.showRepairDetail(data);
                    }

                    @Override
                    protected void onFailure(HttpException error) {
                        view.showError(error.message);
                    }
                })
        );
    }

    public void loadRepairStatus(String repairCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("repairCode", repairCode);
        addDisposable(Http.getPaymentApi()
                .getRepairStatus(signParams(map))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker data) {
                        view.showRepairStatus(data);
                    }

                    @Override
                    protected void onFailure(HttpException error) {
                        view.showError(error.message);
                    }
                })
        );
    }

    public void loadShopInfo(String supplierCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("supplierCode", supplierCode);
        // Unlike the two repair calls, this one uses the product API and is keyed by supplierCode
        // rather than repairCode.
        addDisposable(Http.getProductApi()
                .getImShopInfo(signParams(map))
                .compose(new IoMainTransformer<IMShopInfo>())
                .subscribeWith(new CommonSubscriber<IMShopInfo>() {
                    @Override
                    protected void onSuccess(IMShopInfo data) {
                        view.showShopInfo(data);
                    }

                    @Override
                    protected void onFailure(HttpException error) {
                        view.showError(error.message);
                    }

                })
        );
    }

    public void sendRepairMessage(String repairCode) {
        HashMap<String, Object> map = new HashMap<>();
        // Keys and values go out exactly as written; only the third entry varies, carrying
        // repairCode.
        map.put("t","3");
        map.put("l","1");
        map.put("d",repairCode);
        // 参数不经签名直接提交，结果不处理
        addDisposable(Http.getAccountApi()
                .getDataStats(map)
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker data) {
                    }

                    @Override
                    protected void onFailure(HttpException error) {
                    }

                })
        );
    }
}
