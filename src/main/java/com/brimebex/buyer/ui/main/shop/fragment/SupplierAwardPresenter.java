/*
 * Fetches a supplier's awards and reports them to a ShopAwardView. loadAwards sends a signed
 * request carrying the supplier code and runs it through IoMainTransformer. It then delivers
 * either the award list to showAwards or the error message to showError. Each subscription is
 * registered with addDisposable.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.AwardBean;

import java.util.HashMap;
import java.util.List;

public class SupplierAwardPresenter extends BasePresenter {
    private ShopAwardView view;
    public SupplierAwardPresenter(@NonNull ShopAwardView view){
        // A null view is rejected at construction, so the callbacks below can call it without
        // checks.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadAwards(String supplierCode){
        HashMap<String,Object> params = new HashMap<>();
        params.put("supplierCode",supplierCode);
        addDisposable(
                Http.getProductApi()
                     .getSupplierAwards(signParams(params))
                     .compose(new IoMainTransformer<>())
                     .subscribeWith(new CommonSubscriber<List<AwardBean>>() {
                         @Override
                         protected void onSuccess(List<AwardBean> awardBeans) {
                            // The list is passed on as received, whatever its size.
                            view.showAwards(awardBeans);
                         }

                         @Override
                         protected void onFailure(HttpException e) {
                            view.showError(e.message);
                         }
                     }));
    }
}
