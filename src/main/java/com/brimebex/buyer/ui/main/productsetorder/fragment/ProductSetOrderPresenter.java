/*
 * Fetches product-set orders one page at a time and passes each page to a ProductSetOrderView.
 * loadOrders builds the query from the shared pageNum, a page size of 15 and an optional status.
 * It signs the query, subscribes through IoMainTransformer and registers the subscription with
 * addDisposable. On success it advances pageNum and gives the view the list plus whether more
 * pages remain. On failure it passes on only the error message and leaves pageNum as it was.
 */
package com.brimebex.buyer.ui.main.productsetorder.fragment;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.ProductSetOrderDetailBean;

import java.util.HashMap;

/**
 * 产品成套订单列表
 */
public class ProductSetOrderPresenter extends BasePresenter {

    private ProductSetOrderView view;
    /**
     * Next page to request. It is public because the fragment resets it to 1 for reloads and
     * restores it after a failed refresh.
     */
    public int pageNum = 1;

    public ProductSetOrderPresenter(@NonNull ProductSetOrderView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadOrders(String status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 15);
        //status为"0"时不传status
        if (!status.equals("0")) {
            map.put("status", status);
        }
        addDisposable(Http.getAddressApi().getProductSetOrderList(signParams(map))
                .compose(new IoMainTransformer<PagingBean<ProductSetOrderDetailBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<ProductSetOrderDetailBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<ProductSetOrderDetailBean> o) {
                        boolean had = hasMorePages(o);
                        // Incremented only after a successful page, so a failed load-more asks for
                        // the same page again.
                        pageNum++;
                        view.showOrders(o.getList(), had);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * 根据返回内容，判断是否还有更多订单
     *
     * @param pagingBean 分页数据
     * @return 还有更多订单返回true, 否则返回false
     */
    private boolean hasMorePages(PagingBean pagingBean) {
        if (pagingBean != null) {
            // More pages remain while the returned page number is below the page count. For
            // example, page 2 of 3 gives true, page 3 of 3 gives false, and a null bean gives
            // false.
            if (pagingBean.getPageNum() < pagingBean.getPages()) {
                return true;
            } else if (pagingBean.getPageNum() == pagingBean.getPages()) {
                return false;
            }

        }
        // A returned page number above the page count also ends here and gives false.
        return false;
    }
}
