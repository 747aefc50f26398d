/*
 * Fetches a supplier's work list and passes it, or the failure message, to a ShopWorkView. Only
 * the supplier code is sent, and the map goes through the inherited signParams. The product API
 * stream is composed with IoMainTransformer, and the Disposable is registered through
 * addDisposable.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.WorkBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class ShopWorkPresenter extends BasePresenter {

  private ShopWorkView view;

  public ShopWorkPresenter(@NonNull ShopWorkView view) {
    this.view = Preconditions.checkNotNull(view);
  }

  public void loadWorks(String supplierCode) {
    final HashMap<String, Object> params = new HashMap<>();
    params.put("supplierCode", supplierCode);
    Disposable disposable = Http.getProductApi()
        .getWorks(signParams(params))
        .compose(new IoMainTransformer<>())
        .subscribeWith(new CommonSubscriber<List<WorkBean>>() {
          @Override
          protected void onSuccess(List<WorkBean> workBeen) {
            view.showWorks(workBeen);
          }

          @Override
          protected void onFailure(HttpException e) {
            // Only the exception's message string is forwarded, not the exception itself.
            view.showError(e.message);
          }
        });
    addDisposable(disposable);
  }

}
