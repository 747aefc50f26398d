package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in piece of SmartRefreshLayout 1.x (obfuscated name kept): the kernel handed to helpers
 * such as e.d_2; a() gives the refresh layout it belongs to.
 */
public interface i {
    j a();
}
