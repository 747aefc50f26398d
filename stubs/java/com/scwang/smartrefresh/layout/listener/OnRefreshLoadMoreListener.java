package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in piece of SmartRefreshLayout 1.x: the refresh and load-more listener. onRefresh (from
 * OnRefreshListener) starts a refresh, onLoadMore starts loading the next page.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout layout);
}
