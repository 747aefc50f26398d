package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in piece of SmartRefreshLayout 1.x: the refresh listener.
 * onRefresh is called when a pull-down is released past the header, i.e. refreshing starts.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout layout);
}
