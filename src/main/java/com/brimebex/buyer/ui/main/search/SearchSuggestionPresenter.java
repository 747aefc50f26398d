/*
 * Feeds a search suggestion screen with four independent lookups: search history, hot words, and
 * category and skill matches for the text typed so far. None of them is paged and the presenter
 * keeps no state apart from the view, so they can be called in any order and repeated. Each one
 * signs its map, calls the payment API and routes the list or the error message to the
 * SearchSuggestionView.
 */
package com.brimebex.buyer.ui.main.search;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.model.ShopSkillBean;

import java.util.HashMap;
import java.util.List;

public class SearchSuggestionPresenter extends BasePresenter {
    private SearchSuggestionView view;

    public SearchSuggestionPresenter(@NonNull SearchSuggestionView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadSearchHistory() {
        // An empty map still goes through signParams; the history request carries no filter of its
        // own.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getPaymentApi().getSearchHistory(signParams(params))
                .compose(new IoMainTransformer<List<String>>())
                .subscribeWith(new CommonSubscriber<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> data) {
                        view.showHistory(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadHotWords() {
        // Like the history request, it sends only the signed empty map.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getPaymentApi().getHotWords(signParams(params))
                .compose(new IoMainTransformer<List<String>>())
                .subscribeWith(new CommonSubscriber<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> data) {
                        view.showHotWords(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadCategorySuggestions(String search) {
        HashMap<String, Object> params = new HashMap<>();
        // Empty or null text leaves queryWord out rather than sending a space, so the request
        // carries no keyword filter.
        if (!TextUtils.isEmpty(search)) {
            params.put("queryWord", search);
        }
        addDisposable(Http.getPaymentApi().searchCategories(signParams(params))
                .compose(new IoMainTransformer<List<HomeCategoryBean>>())
                .subscribeWith(new CommonSubscriber<List<HomeCategoryBean>>() {
                    @Override
                    protected void onSuccess(List<HomeCategoryBean> data) {
                        view.showCategories(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadSkillSuggestions(String search) {
        HashMap<String, Object> params = new HashMap<>();
        // Mirrors loadCategorySuggestions: the keyword is sent only when non-empty, and results go
        // to showSkills.
        if (!TextUtils.isEmpty(search)) {
            params.put("queryWord", search);
        }
        addDisposable(Http.getPaymentApi().searchSkills(signParams(params))
                .compose(new IoMainTransformer<List<ShopSkillBean>>())
                .subscribeWith(new CommonSubscriber<List<ShopSkillBean>>() {
                    @Override
                    protected void onSuccess(List<ShopSkillBean> data) {
                        view.showSkills(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
