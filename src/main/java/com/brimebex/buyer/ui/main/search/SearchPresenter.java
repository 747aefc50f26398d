/*
 * Fetches two independent lists on request: the full category list and the full skill list. Each
 * comes from one signed request with no parameters of its own. The two loads share no state and
 * may run at the same time. Each success goes to its own view callback. Failures from either go to
 * the shared showError, so the error alone does not tell the view which load failed.
 */
package com.brimebex.buyer.ui.main.search;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.AllSkillBean;
import com.brimebex.buyer.model.HomeCategoryBean;

import java.util.HashMap;
import java.util.List;

/**
 * Loads all service categories or all practice areas (skills) for a SearchView.
 */
public class SearchPresenter extends BasePresenter {
    /**
     * Set once and never null; every callback of both requests reports to it.
     */
    private SearchView view;

    public SearchPresenter(@NonNull SearchView view) {
        // Guava's checkNotNull makes a null view fail here with NullPointerException.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 获取全部分类
     */
    public void loadCategories() {
        // The map is empty, so the request carries only what signParams adds.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi().getHomeCategories(signParams(params))
                .compose(new IoMainTransformer<List<HomeCategoryBean>>())
                .subscribeWith(new CommonSubscriber<List<HomeCategoryBean>>() {
                    @Override
                    protected void onSuccess(List<HomeCategoryBean> data) {
                        // The list is passed on as received, without sorting or filtering.
                        view.showCategories(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * 获取所有领域
     */
    public void loadSkills() {
        // As in loadCategories, the parameters are only what signParams adds.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi().getAllSkills(signParams(params))
                .compose(new IoMainTransformer<List<AllSkillBean>>())
                .subscribeWith(new CommonSubscriber<List<AllSkillBean>>() {
                    @Override
                    protected void onSuccess(List<AllSkillBean> data) {
                        // Passed on unchanged, like the categories.
                        view.showSkills(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Same error path as loadCategories, with only the message text.
                        view.showError(e.message);
                    }
                }));
    }
}
