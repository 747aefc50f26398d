/*
 * Shows one type of notice as a paged, pull-to-refresh list and keeps it current. initViews reads
 * the type, wires the adapter and the swipe layout, then calls onRefresh. A refresh sets the
 * presenter's page back to 1; load-more asks for whatever page the presenter holds next. The
 * presenter sends page 1 to onSuccess, which empties messages before appending, and later pages to
 * onMoreSuccess, which only appends. A tap passes the tapped bean and the type to
 * MessageDetailActivity, and the update broadcast runs the same refresh.
 */
package com.brimebex.buyer.ui.main.message;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.view.PagedView;
import com.brimebex.buyer.model.MessageBean;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.ui.adapter.MessageListAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单消息 ("1") or 系统消息 ("6") list, chosen by the KEY_INDEX extra. A tap opens the detail,
 * which marks the notice read and broadcasts ACTION_MESSAGE_UPDATE; the list then reloads.
 */
public class MessageListActivity extends BaseActivity<MessageListPresenter> implements PagedView<PagingBean<MessageBean>>,
        SwipeRefreshLayout.OnRefreshListener, MessageListAdapter.LoadMoreListener, IndexCallback {

    /**
     * onReceive matches incoming actions against this exact string with equals, so a sender must
     * broadcast the same value for the list to reload; createIntentFilter adds it to the base
     * filter.
     */
    private static final String ACTION_MESSAGE_UPDATE = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_MESSAGE_UPDATE";

    private SwipeRefreshLayout mSf;
    private MessageListAdapter adapter;
    /**
     * Rows in load order; onSuccess clears it and onMoreSuccess appends to it. onIndex reads it by
     * the adapter's position, so it must stay in step with what was last passed to setMessages.
     */
    private List<MessageBean> messages = new ArrayList<>();
    /**
     * Read from the KEY_INDEX extra; any value other than "1" gets the system title. It is sent
     * unchanged to every loadNotices call and to the detail screen.
     */
    private String type;

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        setLightStatusBar(true);
        type = getIntent().getStringExtra("KEY_INDEX");
        initTitleBar("1".equals(type) ? "订单消息" : "系统消息");
        mSf = findViewById(R.id.sf_message_list);
        RecyclerView rv = findViewById(R.id.rv_message_list);
        adapter = new MessageListAdapter(this);
        adapter.setLoadMoreListener(this);
        adapter.setOnRecyclerViewItemClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        mSf.setOnRefreshListener(this);
        // The first page is requested as soon as the views are wired, with no swipe gesture, so
        // the list fills on open.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting pageNum is what makes the presenter route the response to onSuccess, which
        // clears the old rows; without it a refresh would append one more page.
        presenter.pageNum = 1;
        presenter.loadNotices(type);
    }

    @Override
    public void onLoadMore() {
        // No reset here: the presenter already advanced pageNum after the last success, so this
        // asks for the next page, e.g. page 3 after pages 1 and 2 loaded; after a failed load the
        // same page is asked for again.
        presenter.loadNotices(type);
    }

    @Override
    public void onSuccess(PagingBean<MessageBean> data) {
        mSf.setRefreshing(false);
        // Clearing first and then delegating to onMoreSuccess makes a refresh replace the list
        // instead of growing it.
        messages.clear();
        onMoreSuccess(data);
    }

    @Override
    public void onMoreSuccess(PagingBean<MessageBean> data) {
        mSf.setRefreshing(false);
        messages.addAll(data.getList());
        // Load-more stays enabled while the returned page comes before the last one, e.g. page 2
        // of 3 gives true and page 3 of 3 gives false.
        adapter.setHasMore(data.getPageNum() < data.getPages());
        adapter.setMessages(messages);
    }

    @Override
    public void onFailure(String msg) {
        // The spinner is stopped on failure too, so a failed pull does not leave it turning; the
        // rows already shown are kept.
        mSf.setRefreshing(false);
        showToast(msg);
    }

    @Override
    public void onIndex(int i) {
        Bundle bundle = new Bundle();
        // The position comes from the adapter and indexes messages directly, which works because
        // the adapter's rows were set from messages in the same order.
        bundle.putSerializable("KEY_MESSAGE", messages.get(i));
        bundle.putString(MessageDetailActivity.KEY_TYPE_EXTRA, type);
        openActivityWithExtras(MessageDetailActivity.class, bundle);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Extends the base filter instead of replacing it, so actions the base class handles still
        // arrive and fall through to super.onReceive below.
        IntentFilter filter = super.createIntentFilter();
        filter.addAction(ACTION_MESSAGE_UPDATE);
        return filter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        if (ACTION_MESSAGE_UPDATE.equals(intent.getAction())) {
            // Reloads from page 1 so that a notice changed in the detail screen is shown afresh.
            onRefresh();
        } else {
            super.onReceive(context, intent);
        }
    }
}
