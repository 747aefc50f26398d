/*
 * Links a refresh layout to an AppBarLayout inside CoordinatorLayout content.
 * checkCoordinatorLayout turns off nested scrolling on the refresh layout and registers an offset
 * listener on each direct AppBarLayout child. Every offset change then tells the
 * CoordinatorLayoutListener whether the bar is fully expanded and whether scrolling up may load
 * more.
 */
package com.scwang.smartrefresh.layout.util;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * AppBar偏移辅助类
 */
public class DesignUtil {
    public static void checkCoordinatorLayout(View content, RefreshKernel kernel, CoordinatorLayoutListener listener) {
        // Any Throwable from this setup is swallowed, so a failure here never reaches the caller.
        try {
            if (content instanceof CoordinatorLayout) {
                kernel.getRefreshLayout().setEnableNestedScroll(false);
                wrapperCoordinatorLayout((ViewGroup) content, kernel.getRefreshLayout(), listener);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void wrapperCoordinatorLayout(ViewGroup group, final RefreshLayout refreshLayout, final CoordinatorLayoutListener listener) {
        // Only direct children are checked, from last to first, so an AppBarLayout nested deeper
        // gets no listener.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View view = group.getChildAt(i);
            if (view instanceof AppBarLayout) {
                AppBarLayout appBarLayout = (AppBarLayout) view;
                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // AppBarLayout reports 0 when fully expanded and -getTotalScrollRange()
                        // when fully collapsed. For example, a range of 300 and an offset of -300
                        // give 0, so scrollUpEnable then depends only on refreshLayout.isEnableLoadMore().
                        boolean expand = verticalOffset >= 0;
                        boolean scrollUpEnable = refreshLayout.isEnableLoadMore() && (appBarLayout.getTotalScrollRange() + verticalOffset) <= 0;
                        listener.onCoordinatorUpdate(expand, scrollUpEnable);
                    }
                });
            }
        }
    }
}
