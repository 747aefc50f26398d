/*
 * Loads a supplier's services one page at a time for a ShopServiceView, optionally limited to one
 * group. Each successful page advances pageNum and tells the view whether more pages remain, so
 * repeated loadServices calls walk through the pages in order.
 */
package com.brimebex.buyer.ui.main.shop;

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

/**
 * 店铺服务逻辑处理
 *
 */

public class ShopServicePresenter extends BasePresenter {

    private ShopServiceView view;

    /**
     * Page requested by the next loadServices call. It is public, so code outside can reset it;
     * this class only increments it, and only on success.
     */
    public int pageNum = 1;

    public ShopServicePresenter(@NonNull ShopServiceView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadServices(int pageSize, String supplierCode, int groupId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierCode",supplierCode);
        params.put("pageSize",pageSize);
        params.put("pageNum",pageNum);
        // A groupId of 0 leaves the key out, so 0 means no group filter in the request.
        if(groupId != 0) {
            params.put("groupId",groupId);
        }

        addDisposable(Http.getProductApi().getShopProducts(signParams(params))
                .compose(new IoMainTransformer<PagingBean<ServiceBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<ServiceBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<ServiceBean> empty) {
                        boolean hasMore = hasMorePages(empty);
                        pageNum ++;
                        view.showServices(empty.getList(), hasMore);
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                        view.showError(httpException.message);
                    }
                })
        );
    }

    //判断还有没更多数据要加载
    private boolean hasMorePages(PagingBean<ServiceBean> email) {
        // Same rule as ShopDetailPresenter: null gives false, and pageNum 2 of 3 pages gives true.
        if (email != null) {
            if (email.getPageNum() < email.getPages()) {
                return true;
            }
        }
        return false;
    }

}
