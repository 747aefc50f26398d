/*
 * Requests one page of notices at a time and tracks which page comes next. pageNum is shared with
 * the view, which sets it to 1 to restart. Each call sends the type, the current pageNum and a
 * fixed page size as signed parameters. The response is routed by what pageNum holds when it
 * arrives, and pageNum moves on only after a success.
 */
package com.brimebex.buyer.ui.main.message;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.base.view.PagedView;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.MessageBean;
import com.brimebex.buyer.model.PagingBean;

import java.util.HashMap;

/**
 * Loads the notices of one type ("1" order, "6" system), 15 per page. Page 1 goes to onSuccess,
 * later pages to onMoreSuccess.
 */
public class MessageListPresenter extends BasePresenter {

    /**
     * Next page to request; set it back to 1 to start over.
     */
    public int pageNum = 1;
    /**
     * Receives the pages and the errors; the constructor rejects null, so the callbacks below need
     * no null check.
     */
    private PagedView<PagingBean<MessageBean>> view;

    public MessageListPresenter(@NonNull PagedView<PagingBean<MessageBean>> view) {
        // Guava's checkNotNull throws NullPointerException here, so a missing view fails at
        // construction rather than on the first response.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 消息列表
     */
    public void loadNotices(String systemNoticeType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("systemNoticeType", systemNoticeType);
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        addDisposable(Http.getAccountApi().getNotices(signParams(params))
                .compose(new IoMainTransformer<PagingBean<MessageBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<MessageBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<MessageBean> data) {
                        // The branch reads pageNum when the response arrives, not the value it had
                        // when the request was made.
                        if (pageNum == 1) {
                            view.onSuccess(data);
                        } else {
                            view.onMoreSuccess(data);
                        }
                        // Advancing only after success means the next loadNotices asks for the
                        // following page, e.g. 1 becomes 2 after the first page; after a failure
                        // the same page is requested again.
                        pageNum++;
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // Only the message text is passed on, and pageNum is left as it was.
                        view.onFailure(e.message);
                    }
                }));
    }
}
