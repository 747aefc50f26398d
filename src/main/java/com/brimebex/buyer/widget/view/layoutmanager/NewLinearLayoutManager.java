/*
 * A LinearLayoutManager whose smooth scrolls end with the target item centred in the RecyclerView
 * instead of aligned to an edge; each smoothScrollToPosition call builds a new
 * CenterSmoothScroller and hands it to startSmoothScroll.
 */
package com.brimebex.buyer.widget.view.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class NewLinearLayoutManager extends LinearLayoutManager {

    public NewLinearLayoutManager(Context context) {
        super(context);
    }

    public NewLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NewLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                              int snapPreference) {
            // Returns the distance from the view's centre to the box's centre and ignores
            // snapPreference; for example, a box of 0..1000 and a view at 1200..1400 give 500 -
            // 1300 = -800.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
