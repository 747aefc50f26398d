/*
 * Fetches one product-set order's detail for a view. loadOrderDetail puts the order code in a
 * parameter map and passes it through signParams. It then calls the getProductSetOrderDetail
 * endpoint and hands either the parsed bean or the failure message to the view given at
 * construction. The subscription is handed to addDisposable.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ProductSetOrderDetailBean;

import java.util.HashMap;

public class ProductSetOrderDetailPresenter extends BasePresenter {

    private ProductSetOrderDetailView view;

    public ProductSetOrderDetailPresenter(@NonNull ProductSetOrderDetailView view) {
        // Guava's checkNotNull throws NullPointerException here if no view is given, so the
        // callbacks can use the field without null checks.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadOrderDetail(String orderCode) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("orderCode",orderCode);
        addDisposable(Http.getAddressApi().getProductSetOrderDetail(signParams(map))
                .compose(new IoMainTransformer<ProductSetOrderDetailBean>())
                .subscribeWith(new CommonSubscriber<ProductSetOrderDetailBean>() {

                    @Override
                    protected void onSuccess(ProductSetOrderDetailBean data) {
                        view.showOrderDetail(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
