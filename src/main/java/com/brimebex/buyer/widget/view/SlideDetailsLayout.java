/*
 * Stacks two full-size pages vertically and moves both by one shared offset, from 0 for the first
 * page to the layout height for the second. onInterceptTouchEvent takes over a vertical drag only
 * when the visible page can scroll no further that way. onTouchEvent then drags the offset, and on
 * release slideTo animates it to one end, switches the status and tells the listener. Only the
 * first two children are laid out.
 */
package com.brimebex.buyer.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的详情布局：第一页滑到底再上拉，翻到第二页（OPEN）；第二页在顶部下拉，回到第一页（CLOSE）。
 * 两个子 View 各占满整个布局。
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum SlideStatus {
        OPEN, CLOSE
    }

    private SlideStatus status = SlideStatus.CLOSE;
    private OnSlideDetailsListener listener;
    private int touchSlop;
    private float downY;
    /**
     * How far both pages are moved up: 0 shows the first page, the layout height the second.
     */
    private float offset;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            // Page i sits one height below page i-1: with height 800, the second page spans 800 to
            // 1600 before translation.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Applies the offset again after a size change, clamping it to the new height.
        setOffset(offset);
    }

    private void setOffset(float offset) {
        this.offset = Math.max(0, Math.min(offset, getHeight()));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(-this.offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a second page there is nothing to slide to, so touches go to the child.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // Only once the shown page cannot scroll further the same way.
                    return status == SlideStatus.CLOSE ? dy < 0 && !canScroll(getChildAt(0), 1)
                            : dy > 0 && !canScroll(getChildAt(1), -1);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The drag is measured from the resting offset of the current status, 0 when closed or the
        // full height when open.
        float base = status == SlideStatus.OPEN ? getHeight() : 0;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up (negative dy) raises the offset; setOffset keeps it between 0 and
                // the height.
                setOffset(base - dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pull of a fifth of the height turns the page; less springs back.
                boolean turn = Math.abs(dy) > getHeight() / 5f && (status == SlideStatus.OPEN ? dy > 0 : dy < 0);
                // With height 1000 while closed, a release 250 px above the touch-down turns to
                // OPEN. A release 150 px above it springs back to CLOSE, as does any pull the
                // other way.
                slideTo(turn ? (status == SlideStatus.OPEN ? SlideStatus.CLOSE : SlideStatus.OPEN) : status);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void slideTo(SlideStatus target) {
        // Animates from wherever the drag left the offset, so a partial pull glides on or back
        // over 300 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(offset, target == SlideStatus.OPEN ? getHeight() : 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((float) animation.getAnimatedValue());
            }
        });
        animator.start();
        // The status and listener change at once, before the animation ends; a spring-back to the
        // same status reports nothing.
        if (target != status) {
            status = target;
            if (listener != null) {
                listener.onStatusChanged(status);
            }
        }
    }

    /**
     * Whether the view, or a scrolling view inside it, can still scroll in the direction.
     */
    private boolean canScroll(View view, int direction) {
        // Checks the view itself first, then recurses into its visible children, so a scrolling
        // list nested inside a page still counts.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == VISIBLE && canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(SlideStatus status);
    }
}
