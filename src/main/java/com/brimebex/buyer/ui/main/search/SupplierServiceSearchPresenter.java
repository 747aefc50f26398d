/*
 * Searches one supplier's services by keyword, 15 at a time, through the product API's shop
 * products request. The pageNum field holds the next page and advances after each successful
 * response. The view gets the list with a hasMore flag, or the error message.
 */
package com.brimebex.buyer.ui.main.search;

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

public class SupplierServiceSearchPresenter extends BasePresenter {

    /**
     * Next page to request, starting at 1. It is never reset in this class, so a new keyword or
     * supplier needs the caller to set it back to 1.
     */
    public int pageNum = 1;
    private SupplierServiceSearchView view;

    public SupplierServiceSearchPresenter(@NonNull SupplierServiceSearchView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void searchServices(String search, String code) {
        HashMap<String, Object> params = new HashMap<>();
        // code and search go in unchecked; unlike the keyword presenter, an empty search is sent
        // as is rather than replaced with a space.
        params.put("supplierCode", code);
        params.put("pageSize", 15);
        params.put("searchWord", search);
        params.put("pageNum", pageNum);
        addDisposable(Http.getProductApi().getShopProducts(signParams(params))
                .compose(new IoMainTransformer<PagingBean<ServiceBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<ServiceBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<ServiceBean> data) {
                        boolean hasMore = hasMorePages(data);
                        // The field moves only after hasMore has been read, so the next call
                        // requests the following page.
                        pageNum++;
                        view.showServices(data.getList(), hasMore);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * pageNum reaching pages, e.g. 4 of 4, ends paging; a null response ends it too.
     */
    private boolean hasMorePages(PagingBean bean) {
        if (bean != null) {
            return bean.getPageNum() < bean.getPages();
        } else {
            return false;
        }
    }
}
