/*
 * Loads two kinds of qualification record for one supplier, lawyer and company, and passes each
 * result or error message to a ShopQualificationView. Both load methods build a map holding only
 * supplierCode and sign it with the inherited signParams. Each then calls its own product API
 * endpoint, composes IoMainTransformer and registers the Disposable with the base presenter. The
 * two calls share no state, so either can run first, and both report failures through the same
 * showError.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.CompanyQualificationBean;
import com.brimebex.buyer.model.LaywerQualificationBean;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

public class ShopQualificationPresenter extends BasePresenter {

  private int pageNum = 1;
  private ShopQualificationView view;

  public ShopQualificationPresenter(@NonNull ShopQualificationView view) {
    this.view = Preconditions.checkNotNull(view);
  }

  /**
   * Requests the lawyer qualification; on success the bean goes to showLawyerQualification, and on
   * failure only the exception's message string reaches the view.
   */
  public void loadLawyerQualification(String supplierCode) {
    final HashMap<String, Object> params = new HashMap<>();
    params.put("supplierCode", supplierCode);
    Disposable disposable = Http.getProductApi()
        .getLawyerQualification(signParams(params))
        .compose(new IoMainTransformer<>())
        .subscribeWith(new CommonSubscriber<LaywerQualificationBean>() {
          @Override
          protected void onSuccess(LaywerQualificationBean laywerQualificationBean) {
            view.showLawyerQualification(laywerQualificationBean);
          }

          @Override
          protected void onFailure(HttpException e) {
            view.showError(e.message);
          }
        });
    addDisposable(disposable);
  }

  /**
   * Same flow as the lawyer request, but against the company endpoint, with the result going to
   * showCompanyQualification.
   */
  public void loadCompanyQualification(String supplierCode) {
    final HashMap<String, Object> params = new HashMap<>();
    params.put("supplierCode", supplierCode);
    Disposable disposable = Http.getProductApi()
        .getCompanyQualification(signParams(params))
        .compose(new IoMainTransformer<>())
        .subscribeWith(new CommonSubscriber<CompanyQualificationBean>() {
          @Override
          protected void onSuccess(CompanyQualificationBean companyQualificationBean) {
            view.showCompanyQualification(companyQualificationBean);
          }

          @Override
          protected void onFailure(HttpException e) {
            view.showError(e.message);
          }
        });
    addDisposable(disposable);
  }


}
