package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in piece of SmartRefreshLayout 1.x: the kernel handed to helpers such as
 * util.DesignUtil; getRefreshLayout() gives the refresh layout it belongs to.
 */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
