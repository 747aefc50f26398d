/*
 * Fetches a supplier's featured groups, optionally narrowed by a search word, and hands the result
 * or the error text to a ShopMoreGroupView. The request parameters go into a map, pass through the
 * inherited signParams, and are sent to the product API. The stream is composed with
 * IoMainTransformer, and the resulting Disposable is registered with the base presenter through
 * addDisposable.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.MoreGroupBean;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

public class ShopMoreGroupPresenter extends BasePresenter {

  private ShopMoreGroupView view;

  public ShopMoreGroupPresenter(@NonNull ShopMoreGroupView view) {
    // Fails fast with a NullPointerException on a null view, so the callbacks never need a null
    // check.
    this.view = Preconditions.checkNotNull(view);
  }

  public void loadMoreGroups(String supplierCode, @Nullable String searchWord) {
    final HashMap<String, Object> params = new HashMap<>();
    params.put("supplierCode", supplierCode);
    // A null or empty search word is left out of the map, so the request then carries only
    // supplierCode.
    if (!TextUtils.isEmpty(searchWord)) {
      params.put("searchWord", searchWord);
    }
    Disposable disposable = Http.getProductApi()
        .getShopFeaturedGroups(signParams(params))
        .compose(new IoMainTransformer<MoreGroupBean>())
        .subscribeWith(new CommonSubscriber<MoreGroupBean>() {
          @Override
          protected void onSuccess(MoreGroupBean moreGroupBean) {
            view.showMoreGroups(moreGroupBean);
          }

          @Override
          protected void onFailure(HttpException e) {
            view.showError(e.message);
          }
        });
    // Registering the subscription lets the base presenter keep hold of it; without this the
    // request is not tracked.
    addDisposable(disposable);
  }


}
