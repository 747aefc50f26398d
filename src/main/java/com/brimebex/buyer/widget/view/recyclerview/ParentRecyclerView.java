/*
 * Coordinates an outer vertical list with the inner list held in its last item. This list does not
 * intercept touches that land inside the inner list's bounds on screen, so the inner list handles
 * them and reports through the NestedScrollingParent2 callbacks. On upward drags this list scrolls
 * first and reports what it took; on downward drags it takes what the inner list left over. Upward
 * flings go to this list while it can still scroll. The inner list is looked up from the adapter
 * on every intercept check.
 */
package com.brimebex.buyer.widget.view.recyclerview;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brimebex.buyer.ui.adapter.BaseSwitchAdapter;

/**
 * 外层列表：最后一项里放着 ChildRecyclerView（由 BaseSwitchAdapter.getChildRecyclerView 给出）。
 * 在内层列表上滑动时，外层先滚到底，再由内层滚动；内层回到顶部后，继续下拉由外层滚动。
 */
public class ParentRecyclerView extends RecyclerView implements NestedScrollingParent2 {

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays the list out top to bottom.
     */
    public void setup(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * This is null when the adapter is not a BaseSwitchAdapter; intercepting then falls back to
     * RecyclerView's default.
     */
    private ChildRecyclerView getChildList() {
        Adapter adapter = getAdapter();
        return adapter instanceof BaseSwitchAdapter ? ((BaseSwitchAdapter) adapter).getChildRecyclerView() : null;
    }

    /**
     * Drags that start on the inner list are left to it; it hands this list its share through
     * nested scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        ChildRecyclerView child = getChildList();
        if (child != null && child.isShown()) {
            // Raw screen coordinates are compared with the child's position on screen because the
            // two views have different local origins. For example, a child at screen y 800 and a
            // touch at raw y 950 give y 150.
            int[] location = new int[2];
            child.getLocationOnScreen(location);
            float x = e.getRawX() - location[0];
            float y = e.getRawY() - location[1];
            if (x >= 0 && x < child.getWidth() && y >= 0 && y < child.getHeight()) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // A new touch on the inner list stops any scroll or fling this list still has
                    // running.
                    stopScroll();
                }
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // Only vertical nested scrolls are accepted.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
    }

    /**
     * Scrolling up: this list goes first, until its end.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (dy > 0 && canScrollVertically(1)) {
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            // What was consumed is measured from how far the target moved on screen, not taken
            // from dy. If dy is 40 but only 25 px remain, the target moves 25, so 25 is consumed
            // and 15 is left for the inner list.
            int before = location[1];
            scrollBy(0, dy);
            target.getLocationOnScreen(location);
            consumed[1] = before - location[1];
        }
    }

    /**
     * Scrolling down: what the inner list, back at its top, leaves over moves this list.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // A negative dyUnconsumed is downward scrolling that the inner list could not take.
        if (dyUnconsumed < 0) {
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // While this list can still scroll down, it takes the whole upward fling; returning true
        // stops the inner list from also flinging.
        if (velocityY > 0 && canScrollVertically(1)) {
            fling(0, (int) velocityY);
            return true;
        }
        return false;
    }
}
