/*
 * Fetches the FAQ category list for one type from the account API and reports it to FAQTabView.
 * Successes go to onSuccess and failures to onFailure with the error message, and the subscription
 * is registered through addDisposable.
 */
package com.brimebex.buyer.ui.main.lvdatong.faq;

import android.support.annotation.NonNull;

import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.FAQTabListBean;

import java.util.HashMap;

public class FAQTabPresenter extends BasePresenter {
    private FAQTabView view;

    public FAQTabPresenter(@NonNull FAQTabView view) {
        this.view = view;
    }


    /**
     * 获取tabs
     */
    public void getTabs(int type) {
        HashMap<String, Object> params = new HashMap<>();
        // The only parameter is type, which FAQListMainActivity sets to 1 for personal and 2 for
        // company.
        params.put("type", type);
        addDisposable(Http.getAccountApi().getFaqTabList(signParams(params)).compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<FAQTabListBean>() {
                    @Override protected void onSuccess(FAQTabListBean data) {
                        view.onSuccess(data);
                    }

                    @Override protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }
}
