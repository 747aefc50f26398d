/*
 * Switches between two child views with slide animations. handleScroll adds each scroll delta to
 * swipeOffset and, once that total turns positive while the first child is showing, animates to
 * the second child; slideBack animates back to the first. currentPage records which child was last
 * switched to, so neither method repeats a transition.
 */
package com.brimebex.buyer.widget.view.viewswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewSwitcher;

import com.brimebex.buyer.R;

public class MyViewSwitcher extends ViewSwitcher {

    private View firstView;
    private View secondView;

    private int swipeOffset = 0;
    private int currentPage = 1;

    public MyViewSwitcher(Context context) {
        this(context, null);
    }

    public MyViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first two children are cached once inflation is done; handleScroll reads both, so
        // the layout must declare at least two.
        firstView = getChildAt(0);
        secondView = getChildAt(1);
    }

    public void handleScroll(int direction) {
        // When a child is visible, any nonzero total is reset to 0 in the same call, so deltas
        // rarely carry over. For example, a delta of 5 with the first child visible gives 5, which
        // resets to 0 and switches to the second child.
        swipeOffset += direction;
        if (swipeOffset > 0 && firstView.getVisibility() == View.VISIBLE) {
            swipeOffset = 0;
            // This stops a second showNext while the second child is already selected.
            if (currentPage != 2) {
                setInAnimation(getContext(), R.anim.slide_in_sptop);
                setOutAnimation(getContext(), R.anim.slide_out_sptop);
                showNext();
                currentPage = 2;
            }
        } else if (swipeOffset > 0 && secondView.getVisibility() == View.VISIBLE) {
            swipeOffset = 0;
        }

        if (swipeOffset < 0 && secondView.getVisibility() == View.VISIBLE) {
            swipeOffset = 0;
        } else if (swipeOffset < 0 && firstView.getVisibility() == View.VISIBLE) {
            swipeOffset = 0;
        }
    }

    public void slideBack() {
        if (currentPage != 1) {
            setInAnimation(getContext(), R.anim.slide_in_top);
            setOutAnimation(getContext(), R.anim.slide_out_top);
            showPrevious();
            currentPage = 1;
        }
    }
}
