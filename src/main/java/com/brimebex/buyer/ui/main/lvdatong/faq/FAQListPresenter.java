/*
 * Requests one page of FAQs for a category from the account API and routes the result to
 * FAQListView. getList and getMoreList build identical parameter maps and differ only in reporting
 * success through onSuccess or onMoreSuccess. That split is how the view tells a replacing first
 * page from an appended one. Failures of either call go to onFailure with the error message, and
 * each subscription is registered through addDisposable.
 */
package com.brimebex.buyer.ui.main.lvdatong.faq;

import android.support.annotation.NonNull;

import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.FAQListBean;

import java.util.HashMap;

public class FAQListPresenter extends BasePresenter {
    private FAQListView view;

    public FAQListPresenter(@NonNull FAQListView view) {
        this.view = view;
    }


    /**
     * 第一页加载
     * @param pageIndex 页码
     */
     public void getList(int pageIndex,int categoryId,int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageIndex);
        // Page size is fixed at 15 for first and later pages alike.
        params.put("pageSize", 15);
        params.put("categoryId", categoryId);
        params.put("type", type);
        addDisposable(Http.getAccountApi().getFaqList(signParams(params)).compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<FAQListBean>() {
                    @Override protected void onSuccess(FAQListBean data) {
                        view.onSuccess(data);
                    }

                    @Override protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }

    /**
     * 更多分页加载
     * @param pageIndex 页码
     */
     public void getMoreList(int pageIndex,int categoryId,int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageIndex);
        params.put("pageSize", 15);
        params.put("categoryId", categoryId);
        params.put("type", type);
        addDisposable(Http.getAccountApi().getFaqList(signParams(params)).compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<FAQListBean>() {
                    @Override protected void onSuccess(FAQListBean data) {
                        // Routed to onMoreSuccess so the view appends these items instead of
                        // replacing them.
                        view.onMoreSuccess(data);
                    }

                    @Override protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }
}
