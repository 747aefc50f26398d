/*
 * Fetches pages of a team list from the user API, 15 entries per page, and passes each result to a
 * TeamSeoListView. loadPage and loadMore send the same request and differ only in the view
 * callback: onSuccess for loadPage, onMoreSuccess for loadMore. A failure on either path goes to
 * onFailure with the error's message.
 */
package com.brimebex.buyer.ui.distribution.promotion.team;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.SeoListBean;

import java.util.HashMap;

public class TeamSeoListPresenter extends BasePresenter {
    private TeamSeoListView view;

    public TeamSeoListPresenter(@NonNull TeamSeoListView view) {
        this.view = Preconditions.checkNotNull(view);
    }



    /**
     * The searchKey argument is sent under the "level" key, not as a text search term.
     */
    public void loadPage(int pageNum, String searchKey) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // The page size is fixed at 15 here and in loadMore, so both must change together to keep
        // the pages aligned.
        params.put("pageSize", 15);
        params.put("level", searchKey);
        // The parameter map goes through signParams before the request, and the subscription is
        // registered through addDisposable.
        addDisposable(Http.getUserApi().getTeamSeoList(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<SeoListBean>() {
                    @Override
                    protected void onSuccess(SeoListBean data) {
                        view.onSuccess(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }
    /**
     * Builds the same request as loadPage, but the caller supplies the next page number and the
     * result goes to onMoreSuccess.
     */
    public void loadMore(int pageNum, String searchKey) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        params.put("level", searchKey);
        addDisposable(Http.getUserApi().getTeamSeoList(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<SeoListBean>() {
                    @Override
                    protected void onSuccess(SeoListBean data) {
                        view.onMoreSuccess(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }
}
