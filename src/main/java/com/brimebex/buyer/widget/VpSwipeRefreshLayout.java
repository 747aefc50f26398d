/*
 * Refresh layout that leaves horizontal drags to its children. After a down event, a move that has
 * gone past the touch slop sideways, and further sideways than vertically, is not intercepted. No
 * later move of that gesture is intercepted either, until an up, cancel or new down resets the
 * flag.
 */
package com.brimebex.buyer.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float downY;
    private float downX;

    private boolean intercepted;

    private final int touchSlop;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                intercepted = false;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                intercepted = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (intercepted) {
                    return false;
                }
                float y = event.getY();
                float x = event.getX();
                float xDiff = Math.abs(x - downX);
                float yDiff = Math.abs(y - downY);
                // With a slop of 8, moving 12 across and 5 down gives up the gesture; 12 across
                // and 15 down falls through to SwipeRefreshLayout's own check.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    intercepted = true;
                    return false;
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
