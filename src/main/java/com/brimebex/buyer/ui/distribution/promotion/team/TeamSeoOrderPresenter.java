/*
 * Fetches pages of team orders, 15 per page, filtered by the "distMemberId" parameter, and passes
 * the results to a TeamSeoOrderView. loadPage reports through onSuccess and loadMore through
 * onMoreSuccess. Both send the same signed request, and both send any failure message to
 * onFailure.
 */
package com.brimebex.buyer.ui.distribution.promotion.team;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.SeoOrderListBean;

import java.util.HashMap;

public class TeamSeoOrderPresenter extends BasePresenter {

    private TeamSeoOrderView view;


    public TeamSeoOrderPresenter(@NonNull TeamSeoOrderView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Despite its name, searchKey is sent as "distMemberId", so callers must pass a member id
     * here, as they do for loadMore.
     */
    public void loadPage(int pageNum, String searchKey) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Keep 15 equal in both methods, or the page numbers used by loadMore will not line up
        // with the first page.
        params.put("pageSize", 15);
        params.put("distMemberId",searchKey);
        addDisposable(Http.getUserApi().getTeamSeoOrderList(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<SeoOrderListBean>() {
                    @Override
                    protected void onSuccess(SeoOrderListBean data) {
                        view.onSuccess(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }
    /**
     * This request matches loadPage; only the success callback differs, so the view gets the next
     * page through onMoreSuccess.
     */
    public void loadMore(int pageNum, String distMemberId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        params.put("distMemberId",distMemberId);
        addDisposable(Http.getUserApi().getTeamSeoOrderList(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<SeoOrderListBean>() {
                    @Override
                    protected void onSuccess(SeoOrderListBean data) {
                        view.onMoreSuccess(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }

}
