/*
 * Fetches the data behind each section of a HomeView and hands each result to the matching show
 * method. Every load method builds a parameter map, passes it through signParams, calls one
 * endpoint on the account or product API, composes IoMainTransformer and subscribes with a
 * CommonSubscriber. That subscriber's onSuccess calls the view and its onFailure calls showError,
 * and the subscription is kept through addDisposable. The methods are independent and can be
 * called in any order or repeatedly. They share only the view and, for loadGoldenLawyers, the
 * pageNum counter. submitFeedback is the one call that sends caller data instead of loading a
 * section.
 */
package com.brimebex.buyer.ui.main.home;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.AdvertBean;
import com.brimebex.buyer.model.ArticleRequest;
import com.brimebex.buyer.model.CategoryBean;
import com.brimebex.buyer.model.GoldenLawyerBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.LawProductSetBean;
import com.brimebex.buyer.model.LawyerBean;
import com.brimebex.buyer.model.LegalQuestionRequest;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.WBClassVideoBean;

import java.util.HashMap;
import java.util.List;

/**
 * addDisposable and signParams come from BasePresenter; every load method uses both, while
 * submitFeedback uses only addDisposable.
 */
public class HomeDataPresenter extends BasePresenter {

    /**
     * Page that loadGoldenLawyers asks for next. It starts at 1, advances by one after a response
     * that reports more pages, and returns to 1 otherwise; being public, it can also be set from
     * outside, which changes the page the next call sends.
     */
    public int pageNum = 1;

    /**
     * Target of every success and error callback; it is set once in the constructor and is
     * non-null from then on.
     */
    private HomeView view;

    public HomeDataPresenter(@NonNull HomeView view) {
        // Guava's checkNotNull throws NullPointerException on a null view, so a missing view fails
        // at construction rather than inside a later network callback.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadAdverts() {
        // No request fields of its own; the empty map still goes through signParams like every
        // other load call.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi()
                .getAdverts(signParams(params))
                .compose(new IoMainTransformer<List<AdvertBean>>())
                .subscribeWith(new CommonSubscriber<List<AdvertBean>>() {
                    @Override
                    protected void onSuccess(List<AdvertBean> data) {
                        // Unlike loadLawyers and most other loaders, there is no null check here,
                        // so a null list from onSuccess would reach showAdverts as is.
                        view.showAdverts(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Every section reports failure through the same showError, so the view is
                        // not told which request failed.
                        view.showError(e.message);
                        // Only the error message is shown; no loading state is left up without a
                        // request behind it.
                    }
                }));
    }

    public void loadCategories() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi()
                .getRecommendCategoriesV2(signParams(params))
                .compose(new IoMainTransformer<List<CategoryBean>>())
                .subscribeWith(new CommonSubscriber<List<CategoryBean>>() {
                    @Override
                    protected void onSuccess(List<CategoryBean> data) {
                        // Passed through without a null check, as in loadAdverts.
                        view.showCategories(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadLawyers() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi()
                .getRecommendLawyers(signParams(params))
                .compose(new IoMainTransformer<List<LawyerBean>>())
                .subscribeWith(new CommonSubscriber<List<LawyerBean>>() {
                    @Override
                    protected void onSuccess(List<LawyerBean> data) {
                        // A null list ends the callback quietly: showLawyers is not called and no
                        // error is shown.
                        if (data == null) {
                            return;
                        }
                        view.showLawyers(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadSamples() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi()
                .getSuccessfulCases(signParams(params))
                .compose(new IoMainTransformer<List<SampleBean>>())
                .subscribeWith(new CommonSubscriber<List<SampleBean>>() {
                    @Override
                    protected void onSuccess(List<SampleBean> data) {
                        // Same null guard as loadLawyers; samples, services, tags, legal question,
                        // product sets and class videos all follow it.
                        if (data == null) {
                            return;
                        }
                        view.showSamples(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadServiceList() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi()
                .getServices(signParams(params))
                .compose(new IoMainTransformer<List<ServiceBean>>())
                .subscribeWith(new CommonSubscriber<List<ServiceBean>>() {
                    @Override
                    protected void onSuccess(List<ServiceBean> data) {
                        if (data == null) {
                            return;
                        }
                        view.showServices(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadShopInfo(final String supplierCode) {
        HashMap<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and a zero-length string, so in either case the
        // supplierCode key is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(supplierCode)) {
            params.put("supplierCode", supplierCode);
        }
        // The only loader that calls getProductApi instead of getAccountApi.
        addDisposable(Http.getProductApi()
                .getImShopInfo(signParams(params))
                .compose(new IoMainTransformer<IMShopInfo>())
                .subscribeWith(new CommonSubscriber<IMShopInfo>() {
                    @Override
                    protected void onSuccess(IMShopInfo data) {
                        // The result is paired with the supplier code exactly as passed in,
                        // including null or empty, since that value is captured by the final
                        // parameter.
                        view.showShopInfo(data, supplierCode);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadTags() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi()
                .getKeywords(signParams(params))
                .compose(new IoMainTransformer<List<String>>())
                .subscribeWith(new CommonSubscriber<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> data) {
                        if (data == null) {
                            return;
                        }
                        view.showTags(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadLegalQuestion() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi()
                .getLegalQuestion(signParams(params))
                .compose(new IoMainTransformer<LegalQuestionRequest>())
                .subscribeWith(new CommonSubscriber<LegalQuestionRequest>() {
                    @Override
                    protected void onSuccess(LegalQuestionRequest data) {
                        if (data == null) {
                            return;
                        }
                        view.showLegalQuestion(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    // Sent without signing; result and errors are ignored
    public void submitFeedback(String json) {
        final HashMap<String, Object> params = new HashMap<>();
        // The fixed values go in as the strings "3" and "2"; json is placed under d exactly as
        // given, with no parsing or checks.
        params.put("t", "3");
        params.put("l", "2");
        params.put("d", json);
        addDisposable(Http.getAccountApi()
                .getDataStats(params)
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker data) {

                    }

                    @Override
                    protected void onFailure(HttpException e) {
                    }
                }));
    }

    public void loadArticles() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi()
                .getArticles(signParams(params))
                .compose(new IoMainTransformer<ArticleRequest>())
                .subscribeWith(new CommonSubscriber<ArticleRequest>() {
                    @Override
                    protected void onSuccess(ArticleRequest data) {
                        // Only a null wrapper is skipped; a non-null one is unwrapped without
                        // checking its articles field, so a null articles list can still reach
                        // showArticles.
                        if (data == null) {
                            return;
                        }
                        view.showArticles(data.articles);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadGoldenLawyers() {
        HashMap<String, Object> params = new HashMap<>();
        // The current pageNum is read when the map is built, so two calls made before the first
        // response both request the same page; each page holds three items.
        params.put("pageNum", pageNum);
        params.put("pageSize", 3);
        addDisposable(Http.getAccountApi()
                .getGoldenLawyers(signParams(params))
                .compose(new IoMainTransformer<PagingBean<GoldenLawyerBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<GoldenLawyerBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<GoldenLawyerBean> data) {
                        // The decision uses the page number reported in the response, not the
                        // field. Trace: pageNum 1 and a response of page 1 of 3 give hasMore true
                        // and pageNum 2; a later response of page 3 of 3 gives false and pageNum
                        // back to 1.
                        boolean hasMore = hasMorePages(data);
                        if (hasMore) {
                            pageNum++;
                        } else {
                            pageNum = 1;
                            hasMore = false;
                        }
                        // pageNum has already been updated by now, and a null response counts as
                        // no more pages, so it is reset to 1 before this early return skips
                        // showGoldenLawyers.
                        if (data == null) {
                            return;
                        }
                        // hasMore reaches the view as its isLoadMore flag.
                        view.showGoldenLawyers(data.getList(), hasMore);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Failure leaves pageNum untouched, so the next call asks for the same
                        // page again.
                        view.showError(e.message);
                    }
                }));
    }

    public void loadLawProductSets() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi()
                .getLawProductSets(signParams(params))
                .compose(new IoMainTransformer<List<LawProductSetBean>>())
                .subscribeWith(new CommonSubscriber<List<LawProductSetBean>>() {
                    @Override
                    protected void onSuccess(List<LawProductSetBean> data) {
                        if (data == null) {
                            return;
                        }
                        view.showLawProductSets(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    public void loadClassVideos() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi()
                .getLectureList(signParams(params))
                .compose(new IoMainTransformer<List<WBClassVideoBean>>())
                .subscribeWith(new CommonSubscriber<List<WBClassVideoBean>>() {
                    @Override
                    protected void onSuccess(List<WBClassVideoBean> data) {
                        if (data == null) {
                            return;
                        }
                        view.showClassVideos(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * Returns true while the returned page number is below the page count. A null bean counts
     * as no more pages. Example: page 2 with 3 pages gives true, and page 3 with 3 pages gives
     * false.
     */
    private boolean hasMorePages(PagingBean bean) {
        // Takes a raw PagingBean so a page of any element type can be checked; only getPageNum and
        // getPages are read.
        return bean == null ? false : bean.getPageNum() < bean.getPages();
    }
}
