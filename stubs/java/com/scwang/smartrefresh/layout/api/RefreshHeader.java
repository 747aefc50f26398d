package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x RefreshHeader: the view shown above the content on pull-down.
 */
public interface RefreshHeader extends RefreshInternal {
}
