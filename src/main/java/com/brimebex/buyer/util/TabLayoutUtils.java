/*
 * Adjusts tab sizing in a support-library TabLayout by reaching its private "slidingTabIndicator"
 * strip through reflection. setTabSpacing gives every tab an equal share of the strip plus fixed
 * dp margins. centerTabText instead sizes each tab to its text and splits the unused width of an
 * equal slot into matching margins on both sides. Both depend on private field names of the design
 * library, and both print reflection exceptions instead of rethrowing them.
 */
package com.brimebex.buyer.util;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * TabLayout 实用工具
 */

public final class TabLayoutUtils {

    /**
     * 修改TabLayout-Tab间距
     *
     * @param tabs       TabLayout
     * @param leftDimen  左边距(dp)
     * @param rightDimen 右边距(dp)
     */
    public static void setTabSpacing(TabLayout tabs, int leftDimen, int rightDimen) {
        Field field = null;
        try {
            Class<?> tabLayoutClz = TabLayout.class;
            // getDeclaredField searches only the given class, so the lookup is made on TabLayout
            // itself, which also covers subclasses.
            field = tabLayoutClz.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // The field is private, so without setAccessible field.get throws IllegalAccessException.
        field.setAccessible(true);

        LinearLayout mTabStrip = null;
        try {
            mTabStrip = (LinearLayout) field.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // applyDimension multiplies by the system display density and the cast truncates, so 8 dp
        // at density 2.75 gives 22 px.
        int leftMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDimen, Resources.getSystem().getDisplayMetrics());
        int rightMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDimen, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);

            // set padding to 0
            tabView.setPadding(0, 0, 0, 0);
            // setting custom margin between tabs
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            // Width 0 with weight 1.0 splits the strip's free width equally among all tabs once
            // margins are taken out.
            params.leftMargin = leftMarginPx;
            params.rightMargin = rightMarginPx;
            tabView.setLayoutParams(params);

            // setLayoutParams has already requested a new layout; invalidate also requests a
            // redraw.
            tabView.invalidate();
        }
    }


    /**
     * 平分菜单，让文字居中
     *
     */
    public static void centerTabText(TabLayout tabLayout) {
        try {

            Field field = null;
            try {
                Class<?> tabLayoutClz = tabLayout.getClass();
                field = tabLayoutClz.getDeclaredField("slidingTabIndicator");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

            field.setAccessible(true);
            //通过反射拿到mTabStrip变量
            LinearLayout mTabStrip = (LinearLayout) field.get(tabLayout);

            int tabStripWidth = mTabStrip.getWidth();
            //尚未布局时先测量
            if (tabStripWidth == 0) {
                // measure(0, 0) passes an UNSPECIFIED spec, so a strip that has not been laid out
                // yet reports its natural content width.
                mTabStrip.measure(0, 0);
                tabStripWidth = mTabStrip.getMeasuredWidth();
            }
            int tabsCount = mTabStrip.getChildCount();

            // With no tabs the loop never runs, so the division by tabsCount is never reached.
            for (int j = 0; j < tabsCount; j++) {
                View tabView = mTabStrip.getChildAt(j);
                //拿到tabView的mTextView字段
                Field textField = tabView.getClass().getDeclaredField("textView");
                textField.setAccessible(true);

                TextView mTextView = (TextView) textField.get(tabView);

                // Clearing padding leaves the margins computed below as the only gap around the
                // text.
                tabView.setPadding(0, 0, 0, 0);

                int width = mTextView.getWidth();
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Each tab gets an equal slot of tabStripWidth / tabsCount with half the slot's
                // unused width on each side: a 1080 px strip with 4 tabs and 120 px text gives
                // (270 - 120) / 2 = 75 px. Text wider than its slot gives negative margins.
                lp.leftMargin = (tabStripWidth / tabsCount - width) / 2;
                lp.rightMargin = (tabStripWidth / tabsCount - width) / 2;
                tabView.setLayoutParams(lp);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
