/*
 * A RecyclerView decoration that reserves a gap after every item except the last and paints that
 * gap as a solid bar. getItemOffsets reserves the gap below an item in a vertical list, or to its
 * right in a horizontal one. onDraw paints a bar of the same size in that spot, spanning the list
 * between its padding. Both use the same orientation rule and last-item test, so each gap and its
 * bar line up.
 */
package com.brimebex.buyer.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：每一项（最后一项除外）之后留出 size 并画上颜色
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * The list's orientation (LinearLayoutManager.VERTICAL or HORIZONTAL); -1 takes it from the
     * layout manager.
     */
    private int orientation;
    /**
     * Gap thickness in pixels; the two shorter constructors set it to 1.
     */
    private int size;
    private Paint paint = new Paint();

    /**
     * A 1 px light grey line along the list's own orientation.
     */
    public RecycleViewDivider(Context context) {
        this(context, -1);
    }

    public RecycleViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        this.size = 1;
        paint.setColor(0xFFEEEEEE);
    }

    public RecycleViewDivider(Context context, int orientation, float sizeDp, int colorRes) {
        this.orientation = orientation;
        // Rounds dp to whole pixels: 0.5 dp at density 3 gives 2.
        this.size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * A fixed orientation wins. Otherwise a LinearLayoutManager's own orientation is used, and any
     * other manager counts as vertical.
     */
    private int getOrientation(RecyclerView parent) {
        if (orientation != -1) {
            return orientation;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).getOrientation() : LinearLayoutManager.VERTICAL;
    }

    private boolean isLast(View view, RecyclerView parent) {
        // Uses the adapter position, not the child index, because only some items are laid out as
        // children at a time.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() == null) {
            return;
        }
        boolean vertical = getOrientation(parent) == LinearLayoutManager.VERTICAL;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                // Starts just past the child's bottom margin and follows its translation, so the
                // bar moves with animated items.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                canvas.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
