package com.scwang.smartrefresh.layout.util;

/**
 * Stand-in piece of SmartRefreshLayout 1.x: told by DesignUtil whether the CoordinatorLayout
 * content's AppBarLayout is fully expanded (pull-down may refresh) and whether it is fully
 * collapsed with load-more enabled (pull-up may load more).
 */
public interface CoordinatorLayoutListener {
    void onCoordinatorUpdate(boolean expand, boolean scrollUpEnable);
}
