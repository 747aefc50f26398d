/*
 * Presenter that calls the user API for the work order screen: loadProducts fetches the package
 * product list and submitWorkOrder posts the filled-in params. Each call signs its params first
 * and registers its subscription through addDisposable. Successes go back to the view through
 * onProductsLoaded or onSubmitSuccess, and failures go to showError with the error message.
 */
package com.brimebex.buyer.ui.distribution.workorder;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.PackageProductBean;

import java.util.HashMap;
import java.util.List;

public class SubmitWorkOrderPresenter extends BasePresenter{
    private SubmitWorkOrderView view;
    public SubmitWorkOrderPresenter(@NonNull SubmitWorkOrderView view) {
        // A null view is rejected here with NullPointerException, so the callbacks below never
        // need to check it.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadProducts(){
        // The product request carries no fields of its own; only what signParams adds is sent.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getUserApi().getPackageProducts(signParams(params))
                .compose(new IoMainTransformer<List<PackageProductBean>>())
                .subscribeWith(new CommonSubscriber<List<PackageProductBean>>() {
                    @Override
                    protected void onSuccess(List<PackageProductBean> packageProductBean) {
                        view.onProductsLoaded(packageProductBean);
                    }

                    @Override
                    protected void onFailure(HttpException error) {
                        view.showError(error.message);
                    }
                }));
    }

    /**
     * The map is the one the activity builds, holding productId, demand and, when there are
     * attachments, attachmentVos.
     */
    public void submitWorkOrder(HashMap map){
        addDisposable(Http.getUserApi().submitWorkOrder(signParams(map))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker packageProductBean) {
                        view.onSubmitSuccess(packageProductBean);
                    }

                    @Override
                    protected void onFailure(HttpException error) {
                        view.showError(error.message);
                    }
                }));
    }

}
