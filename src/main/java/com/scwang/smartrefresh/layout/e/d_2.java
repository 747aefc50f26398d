package com.scwang.smartrefresh.layout.e;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.i;
import com.scwang.smartrefresh.layout.api.j;

/**
 * AppBar偏移辅助类
 */
public class d_2 {
    /**
     * Only a CoordinatorLayout is handled; any Throwable, including Errors, is swallowed here.
     */
    public static void a(View content, i layout, a_2 listener) {
        try {
            if (content instanceof CoordinatorLayout) {
            CoordinatorLayout coordinator = (CoordinatorLayout) content;
                layout.a().e(false);
                a(coordinator, layout.a(), listener);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void a(ViewGroup group, final j kernel, final a_2 listener) {
        // Only direct children are checked, from last to first. Each AppBarLayout found gets its
        // own listener, and calling this again adds more listeners.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View view = group.getChildAt(i);
            if (view instanceof AppBarLayout) {
                AppBarLayout appBarLayout = (AppBarLayout) view;
                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // AppBarLayout reports 0 when fully expanded and -getTotalScrollRange()
                        // when fully collapsed. For example, a range of 300 and an offset of -300
                        // give 0, so scrollUpEnable then depends only on kernel.l().
                        boolean expand = verticalOffset >= 0;
                        boolean scrollUpEnable = kernel.l() && (appBarLayout.getTotalScrollRange() + verticalOffset) <= 0;
                        listener.a(expand, scrollUpEnable);
                    }
                });
            }
        }
    }
}
