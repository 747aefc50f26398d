package com.brimebex.buyer.widget.view.BottomNavigationBar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 底部导航的一项：内容（图标、文字）写在布局里，选中状态传给内容；右上角可显示红点
 */
public class BottomNavigationItemWithDot extends FrameLayout {

    private View dot;

    public BottomNavigationItemWithDot(Context context) {
        this(context, null);
    }

    public BottomNavigationItemWithDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        dot = new View(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(0xFFFF3333);
        dot.setBackground(shape);
        dot.setVisibility(GONE);
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.leftMargin = size * 2;
        params.topMargin = size / 2;
        addView(dot, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Keeps the dot above the content the layout adds.
        dot.bringToFront();
    }

    public void showDot(boolean show) {
        dot.setVisibility(show ? VISIBLE : GONE);
    }
}
