/*
 * Loads a supplier's products page by page for a ServiceListView. Each call requests the current
 * pageNum with a page size of 15, runs the request through IoMainTransformer and registers the
 * subscription with addDisposable; on success it advances pageNum and passes the items and a
 * more-pages flag to the view, and on failure it passes the error message.
 */
package com.brimebex.buyer.ui.hx;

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

public class ServiceListPresenter extends BasePresenter {
    private ServiceListView view;
    /**
     * Next page to request; starts at 1 and rises only on success, so a failed load retries the
     * same page.
     */
    public int pageNum = 1;

    public ServiceListPresenter(@NonNull ServiceListView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadServiceList(String supplierCode) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("supplierCode", supplierCode);
        paramsMap.put("pageSize", 15);
        paramsMap.put("pageNum", pageNum);
        addDisposable(
                Http.getProductApi()
                        .getShopProducts(signParams(paramsMap))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<PagingBean<ServiceBean>>() {
                            @Override
                            protected void onSuccess(PagingBean<ServiceBean> response) {
                                // The flag comes from the response's own page numbers, not from
                                // pageNum.
                                boolean hasNextPage = hasMorePages(response);
                                ++pageNum;
                                view.showServiceList(response.getList(), hasNextPage);
                            }

                            @Override
                            protected void onFailure(HttpException error) {
                                view.showError(error.message);
                            }
                        })
        );
    }

    private boolean hasMorePages(PagingBean paging) {
        // More pages remain while the returned page is below the page count: page 2 of 3 gives
        // true, 3 of 3 gives false, and a null response gives false.
        if (paging != null) {
            return paging.getPageNum() < paging.getPages();
        }
        return false;
    }
}
