/*
 * Sends two signed requests for the message center: the unread notice counts, and a batch lookup
 * of chat partners by user name. Both follow the same chain as MainPresenter, composed with
 * IoMainTransformer and registered through addDisposable, and report results or errors to
 * MessageCountView.
 */
package com.brimebex.buyer.ui.main.message;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.IMBatchBean;
import com.brimebex.buyer.model.UnReadCountBean;

import java.util.HashMap;
import java.util.List;

/**
 * 消息中心: unread notice counts per type, and the info of each conversation's chat partner.
 */
public class MessageCountPresenter extends BasePresenter {
    private MessageCountView view;

    public MessageCountPresenter(@NonNull MessageCountView view) {
        // checkNotNull makes a null view fail here rather than in a later callback.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 未读消息数
     */
    public void loadUnreadCount() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getAccountApi().getUnreadNoticeCount(signParams(params))
                .compose(new IoMainTransformer<UnReadCountBean>())
                .subscribeWith(new CommonSubscriber<UnReadCountBean>() {
                    @Override
                    protected void onSuccess(UnReadCountBean bean) {
                        // Hands the whole bean on, so the view can read every field of it.
                        view.showUnreadCount(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * 按会话 id 批量查询聊天对象信息
     */
    public void loadImBatch(List<String> usernames) {
        HashMap<String, Object> params = new HashMap<>();
        // The list goes in as one value under usernameList rather than as separate parameters; an
        // empty or null list is put as is.
        params.put("usernameList", usernames);
        addDisposable(Http.getOrderApi().getImMemberBatch(signParams(params))
                .compose(new IoMainTransformer<IMBatchBean>())
                .subscribeWith(new CommonSubscriber<IMBatchBean>() {
                    @Override
                    protected void onSuccess(IMBatchBean bean) {
                        // The batch result goes to the view unchanged.
                        view.showImBatch(bean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // A failed lookup reports only the message, and showImBatch is not called.
                        view.showError(e.message);
                    }
                }));
    }
}
