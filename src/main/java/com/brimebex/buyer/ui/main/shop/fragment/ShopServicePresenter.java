/*
 * Loads a supplier's services one page at a time and passes each page, with whether more pages
 * follow, to a ShopServiceView. The pageNum field carries the page to request across calls.
 * loadServices sends it, and each successful response advances it, so repeated calls walk forward
 * through the pages.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.ServiceBean;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

public class ShopServicePresenter extends BasePresenter {

  /**
   * Because this field is public, callers can set it back to 1 to reload from the first page. It
   * advances only on success, so after a failure the next call requests the same page again.
   */
  public int pageNum = 1;
  private ShopServiceView view;

  public ShopServicePresenter(@NonNull ShopServiceView view) {
    this.view = Preconditions.checkNotNull(view);
  }

  public void loadServices(String supplierCode) {
    final HashMap<String, Object> params = new HashMap<>();
    params.put("supplierCode", supplierCode);
    // Every request asks for a page size of 15; with pageNum 3 it asks for page 3.
    params.put("pageSize", 15);
    params.put("pageNum", pageNum);
    Disposable disposable = Http.getProductApi()
        .getShopProducts(signParams(params))
        .compose(new IoMainTransformer<PagingBean<ServiceBean>>())
        .subscribeWith(new CommonSubscriber<PagingBean<ServiceBean>>() {
          @Override
          protected void onSuccess(PagingBean<ServiceBean> serviceBeanPagingBean) {
            // Computed from the response's own page numbers before pageNum advances, so the flag
            // reflects the page just received.
            boolean isHasNextPage = hasNextPage(serviceBeanPagingBean);
            pageNum++;
            view.showServices(serviceBeanPagingBean.getList(),isHasNextPage);
          }

          @Override
          protected void onFailure(HttpException e) {
            view.showError(e.message);
          }
        });
    addDisposable(disposable);
  }

  /**
   * Returns true when the response's page number is below its total page count. For example, page
   * 2 of 3 gives true and page 3 of 3 gives false. A null response also gives false.
   */
  private boolean hasNextPage(PagingBean pagingBean){
    if (pagingBean != null) {
      return pagingBean.getPageNum() < pagingBean.getPages();
    }
    return false;
  }
}
