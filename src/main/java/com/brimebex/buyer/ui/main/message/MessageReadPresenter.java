/*
 * Sends a signed request that marks a list of notices read and reports the outcome to the view.
 * The ids go in as one list under noticeIds, and the server's marker is passed to
 * onMarkReadSuccess as received. Any failure reaches the view's showError with its message text.
 * No state is kept between calls, so each call stands on its own.
 */
package com.brimebex.buyer.ui.main.message;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;

import java.util.HashMap;
import java.util.List;

/**
 * Marks notices read for a MessageReadView.
 */
public class MessageReadPresenter extends BasePresenter {
    /**
     * Set once in the constructor and never null, since the constructor rejects null.
     */
    private MessageReadView view;

    public MessageReadPresenter(@NonNull MessageReadView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 未读消息标记为已读
     */
    public void markNoticesRead(List<String> noticeIds) {
        HashMap<String, Object> params = new HashMap<>();
        // The whole list travels as one parameter, so several notices are marked in a single
        // request.
        params.put("noticeIds", noticeIds);
        addDisposable(Http.getAccountApi().markNoticeRead(signParams(params))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker marker) {
                        view.onMarkReadSuccess(marker);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Failures use the BaseView showError callback, since MessageReadView adds
                        // only the success callback.
                        view.showError(e.message);
                    }
                }));
    }
}
