/*
 * Fetches one page of similar items for SimilarityListFragment and routes the reply to its view.
 * Both request methods build the same parameters: a fixed page size of 20 plus the page number,
 * the list type and the product code. Each passes them through signParams to getSimilarityList,
 * switches threads with IoMainTransformer and registers the subscription with addDisposable. They
 * differ only in the success callback: requestFirstPage calls onSuccess and requestNextPage calls
 * onMoreSuccess. Failures from either go to onFailure with the exception's message.
 */
package com.brimebex.buyer.ui.main.collect.similarity;

import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.SimilarityListBean;

import java.util.HashMap;

/**
 * 类描述：同类服务/价格优惠 列表页
 */
public class SimilarityListPresenter extends BasePresenter {

    private SimilarityListView view;

    public SimilarityListPresenter(SimilarityListView view) {
        this.view = view;
    }

    //获取第一页数据
    public void requestFirstPage(int pageNum, int mode, String productCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        // The fragment's mode is sent under the key type.
        map.put("type", mode);
        map.put("productCode", productCode);

        // The subscription is registered with addDisposable and delivers a success as
        // onSuccess.
        addDisposable(Http.getCartApi().getSimilarityList(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<SimilarityListBean>() {
                    @Override
                    protected void onSuccess(SimilarityListBean bean) {
                        view.onSuccess(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }

    //获取下一页数据
    public void requestNextPage(int pageNum, int mode, String productCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        // The page size is 20 here too. Changing it in only one method would shift which items
        // later pages return.
        map.put("pageSize", 20);
        map.put("type", mode);
        map.put("productCode", productCode);

        addDisposable(Http.getCartApi().getSimilarityList(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<SimilarityListBean>() {
                    @Override
                    protected void onSuccess(SimilarityListBean bean) {
                        view.onMoreSuccess(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }
}
