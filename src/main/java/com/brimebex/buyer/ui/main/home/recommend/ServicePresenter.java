/*
 * Loads recommended services one page of 20 at a time and hands each page to a ServiceListView.
 * pageNum is public state shared with the activity, which resets it to 1 on refresh. A successful
 * load advances pageNum by one, and a failure leaves it unchanged for a retry.
 */
package com.brimebex.buyer.ui.main.home.recommend;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.PagingSearchBean;
import com.brimebex.buyer.model.ProductListBean;

import java.util.HashMap;

public class ServicePresenter extends BasePresenter {
    private ServiceListView view;
    public int pageNum = 1;

    public ServicePresenter(@NonNull ServiceListView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 获取服务列表
     */
    public void loadServices() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("queryWord", " ");
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        addDisposable(Http.getPaymentApi().searchProducts(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingSearchBean<ProductListBean>>() {
                    @Override
                    protected void onSuccess(PagingSearchBean<ProductListBean> bean) {
                        // The more-pages flag comes from the returned page; for example, page 2 of
                        // 5 gives true. pageNum then moves to the next page before the view is
                        // told.
                        boolean morePage = hasMorePages(bean);
                        pageNum++;
                        view.showServices(bean.getList(), morePage);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * 判断是否还有更多页面
     *
     * @param pagingSearchBean 为PagingSearchBean对象或者是他的子类
     */
    private boolean hasMorePages(PagingSearchBean pagingSearchBean) {
        if (pagingSearchBean != null) {
            // Returns false once the returned page reaches the page count, or when the bean is
            // null.
            return (pagingSearchBean.getPageNum() < pagingSearchBean.getPages()) ? true : false;
        }
        return false;
    }


}
