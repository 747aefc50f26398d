/*
 * Sends the detail screen's network requests and hands the results to its CaseDetailView. Each
 * request builds a parameter map, subscribes through IoMainTransformer and CommonSubscriber, and
 * registers the subscription with addDisposable. Only loadShopInfo reports a result or an error to
 * the view; the two stats requests ignore both.
 */
package com.brimebex.buyer.ui.main.home.lawyercase;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.IMShopInfo;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CaseDetailPresenter extends BasePresenter {
    private CaseDetailView view;

    public CaseDetailPresenter(@NonNull CaseDetailView view) {
        // Rejects a null view at construction, so the callbacks can use view without checking it.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadShopInfo(String supplierCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("supplierCode", supplierCode);

        // The map goes through signParams before sending. A result goes to onShopInfo, and a
        // failure's message goes to showError.
        Disposable disposable = Http.getProductApi().getImShopInfo(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<IMShopInfo>() {

                    @Override
                    protected void onSuccess(IMShopInfo shopInfo) {
                        view.onShopInfo(shopInfo);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                });
        addDisposable(disposable);
    }


    public void loadCaseDetail(String caseId) {
        Map<String, Object> params = new HashMap<>();
        // The t, l and d values are sent as given. loadCaseComments sends the same map, with t set
        // to 3 instead of 1.
        params.put("t", "1");
        params.put("l", "5");
        params.put("d", caseId);
        Disposable disposable = Http.getAccountApi().getDataStats(params)
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    // Success and failure are both left empty, so the screen never learns whether
                    // the request went through.
                    @Override
                    protected void onSuccess(BaseMarker baseMarker) {

                    }

                    @Override
                    protected void onFailure(HttpException e) {

                    }
                });
        addDisposable(disposable);
    }


    /**
     * Called from onShopInfo before the chat opens. Like loadCaseDetail, it discards both
     * outcomes.
     */
    public void loadCaseComments(String caseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("t", "3");
        params.put("l", "5");
        params.put("d", caseId);
        Disposable disposable = Http.getAccountApi().getDataStats(params)
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {

                    @Override
                    protected void onSuccess(BaseMarker baseMarker) {

                    }

                    @Override
                    protected void onFailure(HttpException e) {

                    }
                });
        addDisposable(disposable);
    }
}
