/*
 * Fetches a supplier's skill data as one SkillBean and passes it, or the failure message, to a
 * ShopSkillView. The map holding the supplier code is signed with the inherited signParams before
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
import com.brimebex.buyer.model.SkillBean;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

public class ShopSkillPresenter extends BasePresenter {

  private ShopSkillView view;

  /**
   * Rejects a null view at construction with a NullPointerException.
   */
  public ShopSkillPresenter(@NonNull ShopSkillView view) {
    this.view = Preconditions.checkNotNull(view);
  }

  public void loadSkills(String supplierCode) {
    final HashMap<String, Object> params = new HashMap<>();
    params.put("supplierCode", supplierCode);
    Disposable disposable = Http.getProductApi()
        .getSkill(signParams(params))
        .compose(new IoMainTransformer<SkillBean>())
        .subscribeWith(new CommonSubscriber<SkillBean>() {
          @Override
          protected void onSuccess(SkillBean skillBean) {
            view.showSkill(skillBean);
          }

          @Override
          protected void onFailure(HttpException e) {
            view.showError(e.message);
          }
        });
    addDisposable(disposable);
  }
}
