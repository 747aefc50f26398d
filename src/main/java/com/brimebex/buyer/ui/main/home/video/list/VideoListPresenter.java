/*
 * Requests one page of lectures for the list screen. loadVideoList sends the page number and a
 * fixed pageSize of 15, passes the map through signParams to getLectures, and registers the
 * subscription through addDisposable. A success goes to showList with the response's own next-page
 * flag, and a failure's message goes to onLoadFailed.
 */
package com.brimebex.buyer.ui.main.home.video.list;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.WBClassVideoBean;

import java.util.HashMap;

public class VideoListPresenter extends BasePresenter {

    private VideoListView view;

    public VideoListPresenter(@NonNull VideoListView view) {
        // checkNotNull rejects a null view when the presenter is built.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadVideoList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        // The page number is sent exactly as given; the activity keeps the counter and undoes it
        // on failure.
        params.put("page", page);
        params.put("pageSize", 15);
        addDisposable(Http.getAccountApi().getLectures(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<WBClassVideoBean>>() {

                    @Override
                    protected void onSuccess(PagingBean<WBClassVideoBean> data) {
                        // The next-page flag is taken from the response and passed on so the
                        // screen can enable or disable load-more.
                        view.showList(data, data.isHasNextPage());
                    }


                    @Override
                    protected void onFailure(HttpException e) {
                        view.onLoadFailed(e.message);
                    }
                }));
    }
}
