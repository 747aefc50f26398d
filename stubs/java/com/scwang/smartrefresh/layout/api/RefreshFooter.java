package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x RefreshFooter: the view shown below the content on pull-up.
 */
public interface RefreshFooter extends RefreshInternal {
}
