/*
 * Loads the groups of a supplier, optionally filtered by a search word, and hands them to a
 * ShopGroupView. The request is signed, switched with IoMainTransformer and registered with
 * addDisposable. A failure shows its message through showError.
 */
package com.brimebex.buyer.ui.main.shop;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.MoreGroupBean;

import java.util.HashMap;

/**
 * 选择服务分组
 *
 */

public class ShopGroupPresenter extends BasePresenter {

    private ShopGroupView view;

    public ShopGroupPresenter(@NonNull ShopGroupView view) {
        // Throws at construction when view is null, so the callbacks can call it without checks.
        this.view = Preconditions.checkNotNull(view);
    }

    public void searchGroups(String supplierCode, @Nullable String searchWord) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierCode", supplierCode);
        // A null or zero-length searchWord leaves the key out, so only supplierCode is sent.
        if (!TextUtils.isEmpty(searchWord)) {
            params.put("searchWord", searchWord);
        }

        // Unlike ShopDetailPresenter.searchGroups, this uses getServiceGroups.
        addDisposable(Http.getProductApi().getServiceGroups(signParams(params))
                .compose(new IoMainTransformer<MoreGroupBean>())
                .subscribeWith(new CommonSubscriber<MoreGroupBean>() {
                    @Override
                    protected void onSuccess(MoreGroupBean empty) {
                        view.showGroups(empty);
                    }

                    @Override
                    protected void onFailure(HttpException httpException) {
                        view.showError(httpException.message);
                    }
                })
        );
    }
}
