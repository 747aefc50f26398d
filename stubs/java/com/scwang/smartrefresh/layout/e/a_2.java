package com.scwang.smartrefresh.layout.e;

/**
 * Stand-in piece of SmartRefreshLayout 1.x (obfuscated name kept): told by d_2 whether the
 * CoordinatorLayout content's AppBarLayout is fully expanded (pull-down may refresh) and whether
 * it is fully collapsed with load-more enabled (pull-up may load more).
 */
public interface a_2 {
    void a(boolean expand, boolean scrollUpEnable);
}
