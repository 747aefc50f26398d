/*
 * Contract for a refresh container: it exposes its view, chainable setters for header and footer
 * height and for the refresh, load-more, nested-scroll and content-behaviour flags, and a
 * load-more query.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    /**
     * 获取视图
     */
    ViewGroup getLayout();

    /**
     * Each setter returns the RefreshLayout, so calls can be chained.
     */
    RefreshLayout setHeaderHeight(int value);

    RefreshLayout setFooterHeight(int value);

    RefreshLayout setEnableNestedScroll(boolean enabled);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    RefreshLayout setDisableContentWhenRefresh(boolean enabled);

    boolean isEnableLoadMore();
}
