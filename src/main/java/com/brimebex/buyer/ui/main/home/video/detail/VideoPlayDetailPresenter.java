/*
 * Fetches one lecture's detail for the detail screen. loadVideoDetail puts the id under
 * "lectureId" and passes the map through signParams to getLectureDetail. It registers the
 * subscription through addDisposable. The subscriber passes a successful result to showDetail and
 * a failure's message to showError.
 */
package com.brimebex.buyer.ui.main.home.video.detail;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.WBClassVideoDetailBean;

import java.util.HashMap;

public class VideoPlayDetailPresenter extends BasePresenter {

    private VideoPlayDetailView view;

    public VideoPlayDetailPresenter(@NonNull VideoPlayDetailView view) {
        // checkNotNull throws at construction on a null view, so the callbacks below never
        // dereference null.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadVideoDetail(String videoId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lectureId", videoId);
        // The disposable is handed to the base presenter rather than kept here.
        addDisposable(Http.getAccountApi().getLectureDetail(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<WBClassVideoDetailBean>() {
                    @Override
                    protected void onSuccess(WBClassVideoDetailBean data) {
                        view.showDetail(data);

                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }
}
