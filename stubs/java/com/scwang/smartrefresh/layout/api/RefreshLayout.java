package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x RefreshLayout: the unobfuscated name of the layout interface
 * j, handed to the default header and footer creators.
 */
public interface RefreshLayout extends j {
}
