/*
 * A GridView that measures itself tall enough for all its rows, so inside a scrolling parent it
 * shows every item instead of scrolling on its own.
 */
package com.brimebex.buyer.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度包住全部内容的 GridView，放在可滚动的父布局里使用
 */
public class WrapHeightGridView extends GridView {

    public WrapHeightGridView(Context context) {
        this(context, null);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The value is shifted right by 2 because the top two bits of a MeasureSpec hold its mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST height lets the grid measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
