package com.brimebex.buyer.ui.main.home.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.ui.main.home.productset.ProductSetListView;

import java.util.HashMap;

/**
 * Presenter for the product-set list, which is fetched 15 per page.
 */
public class ProductSetPresenter extends BasePresenter {


    private ProductSetListView view;

    public int pageNum = 1;

    public ProductSetPresenter(@NonNull ProductSetListView view){
        this.view = Preconditions.checkNotNull(view);

    }


    public void loadProductSets(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 15);

        addDisposable(Http.getAccountApi().getProductSets(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<ProductSetBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<ProductSetBean> bean) {
                        boolean hasMore = hasMore(bean);
                        // The next page follows the page this answer holds, even after the last one.
                        // Only the hasMore flag passed to the view marks the end.
                        pageNum = bean.getPageNum() + 1;
                        view.showProductSets(bean.getList(), hasMore);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));



    }

    /**
     * Pages remain while the returned page is below the page count. For example, page 2 of 3 gives
     * true. A null bean gives false.
     */
    public boolean hasMore(PagingBean bean) {
        return bean != null && bean.getPageNum() < bean.getPages();
    }

}
