/*
 * Fetches one page of services at a time and reports it to the view. pageNum is the only paging
 * state: each loadServices call requests that page with a fixed size of 20, and a successful reply
 * advances the counter by one, so repeated calls walk forward through the pages. A failure leaves
 * pageNum unchanged and passes the error message to the view's showError.
 */
package com.brimebex.buyer.ui.main.findservice.recommendservicelist;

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

public class RecommendServicePresenter extends BasePresenter {
    private RecommendServiceView view;
    public int pageNum = 1;


    public RecommendServicePresenter(@NonNull RecommendServiceView view) {
        this.view = Preconditions.checkNotNull(view);
    }
    public void loadServices(){
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("queryWord", " ");
        paramMap.put("pageNum", pageNum);
        paramMap.put("pageSize", 20);

        addDisposable(Http.getPaymentApi().searchProducts(signParams(paramMap))
                .compose(new IoMainTransformer<PagingSearchBean<ProductListBean>>())
                .subscribeWith(new CommonSubscriber<PagingSearchBean<ProductListBean>>() {
                    @Override
                    protected void onSuccess(PagingSearchBean<ProductListBean> data) {
                        // hasMore is worked out from the page numbers in the reply itself, not
                        // from pageNum, which is advanced only after this line.
                        boolean hasMore = hasMorePages(data);
                        // pageNum is advanced only on success, so a failed page is asked for
                        // again: if page 3 fails, the next load-more requests page 3 again.
                        pageNum ++;
                        view.onProductsLoaded(data.getList(), hasMore);
                    }

                    @Override
                    protected void onFailure(HttpException ex) {
                        view.showError(ex.message);
                    }
                }));
    }
    private boolean hasMorePages(PagingSearchBean data) {
        if (data != null) {
            // More pages exist while the returned page is below the total: page 2 of 5 gives true,
            // page 5 of 5 gives false; a null reply counts as no more pages.
            return data.getPageNum() < data.getPages();
        }
        return false;
    }
}
