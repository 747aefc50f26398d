/*
 * Loads product sets for a ProductSetListView, 15 per page. pageNum is the page the next load asks
 * for. It advances only after a successful response, and the activity resets it to 1 for a
 * refresh. A failure leaves pageNum unchanged, so the next load asks for the same page again.
 */
package com.brimebex.buyer.ui.main.home.productset;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.ProductSetBean;

import java.util.HashMap;

public class ProductSetListPresenter extends BasePresenter {
    private ProductSetListView view;

    public int pageNum = 1;

    public ProductSetListPresenter(@NonNull ProductSetListView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadProductSets() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        addDisposable(Http.getAccountApi().getProductSetList(signParams(params))
                .compose(new IoMainTransformer<PagingBean<ProductSetBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<ProductSetBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<ProductSetBean> productSetBeanPagingBean) {
                        // hasMore is worked out from the response's own page numbers before
                        // pageNum is incremented. For example, page 2 of 3 gives true, and page 3
                        // of 3 gives false.
                        boolean hasMore = hasMorePages(productSetBeanPagingBean);
                        // Advances even when the page's list is empty.
                        pageNum++;
                        view.showProductSets(productSetBeanPagingBean.getList(),hasMore);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                })
        );
    }

    /**
     * A null bean counts as having no more pages.
     */
    public boolean hasMorePages(PagingBean pagingBean) {
        return pagingBean != null && pagingBean.getPageNum() < pagingBean.getPages();
    }
}
