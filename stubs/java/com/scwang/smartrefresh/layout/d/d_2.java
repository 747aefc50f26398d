package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.api.j;

/**
 * Stand-in piece of SmartRefreshLayout 1.x (obfuscated name kept): the refresh and load-more
 * listener. a_ (from c_2) starts a refresh, a starts loading the next page.
 */
public interface d_2 extends c_2 {
    void a(j layout);
}
