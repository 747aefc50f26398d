/*
 * Lays children out left to right and starts a new line when the next child would pass the right
 * edge, with the same spacing between neighbours and between lines. onMeasure works out the lines
 * to size the layout, and onLayout repeats the same wrapping rule to place the children, so the
 * two must stay in step. GONE children take no room. setLabels fills the layout with simple text
 * tags.
 */
package com.brimebex.buyer.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 自动换行布局：子 View 从左到右排列，一行放不下时换到下一行
 */
public class AutoLineFeedLayout extends ViewGroup {

    /**
     * Gap between neighbours in a line and between lines.
     */
    private int spacing;

    public AutoLineFeedLayout(Context context) {
        this(context, null);
    }

    public AutoLineFeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(10);
    }

    /**
     * Replaces the children with one plain tag per label.
     */
    public void setLabels(List<String> labels) {
        removeAllViews();
        for (String label : labels) {
            TextView textView = new TextView(getContext());
            textView.setText(label);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(0xFF333333);
            textView.setPadding(dp(7), dp(4), dp(7), dp(4));
            addView(textView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width left for content. An UNSPECIFIED spec may carry size 0, so in that mode this width
        // is never used to wrap.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The first child of a line never wraps, so a child wider than maxWidth gets a line of
            // its own. For example, with maxWidth 300, spacing 30 and children 120 wide, the
            // second child fits (120 + 30 + 120 = 270) and the third wraps (270 + 30 + 120 > 300).
            if (lineWidth > 0 && !unbounded && lineWidth + spacing + w > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last line's height is added here, because the loop adds a line's height only when a
        // wrap starts the next line.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            // This is the same test as in onMeasure, checked against the laid-out width: x already
            // includes the previous child's spacing, so x + w > maxRight means lineWidth + spacing
            // + w exceeds the content width.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
