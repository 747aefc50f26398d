/*
 * Fetches a supplier's sample list and hands it, or the failure message, to a ShopSampleView. The
 * supplier code is the only request parameter and is signed with the inherited signParams before
 * the product API call. The stream is composed with IoMainTransformer, and the subscription is
 * added to the base presenter's disposables.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.SampleBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class ShopSamplePresenter extends BasePresenter {

  private ShopSampleView view;

  public ShopSamplePresenter(@NonNull ShopSampleView view) {
    this.view = Preconditions.checkNotNull(view);
  }

  /**
   * Each call starts a fresh request, and the list arrives whole, with no paging state kept
   * between calls.
   */
  public void loadSamples(String supplierCode) {
    final HashMap<String, Object> params = new HashMap<>();
    params.put("supplierCode", supplierCode);
    Disposable disposable = Http.getProductApi()
        .getSamples(signParams(params))
        .compose(new IoMainTransformer<>())
        .subscribeWith(new CommonSubscriber<List<SampleBean>>() {
          @Override
          protected void onSuccess(List<SampleBean> sampleBeen) {
            view.showSamples(sampleBeen);
          }

          @Override
          protected void onFailure(HttpException e) {
            view.showError(e.message);
          }
        });
    addDisposable(disposable);
  }
}
