/*
 * A ViewPager whose swipe paging can be turned off. With the flag false it neither intercepts nor
 * handles touches, so its children still receive them.
 */
package com.brimebex.buyer.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的 ViewPager；关闭后只能用 setCurrentItem 换页
 */
public class SwipeViewPager extends ViewPager {

    private boolean canScroll = true;

    public SwipeViewPager(Context context) {
        this(context, null);
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the pager's own touch tracking entirely while the flag is false.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
