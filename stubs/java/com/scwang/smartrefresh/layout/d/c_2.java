package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.api.j;

/**
 * Stand-in piece of SmartRefreshLayout 1.x (obfuscated name kept): the refresh listener.
 * a_ is called when a pull-down is released past the header, i.e. refreshing starts.
 */
public interface c_2 {
    void a_(j layout);
}
