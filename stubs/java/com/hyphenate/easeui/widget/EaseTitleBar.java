/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): the chat screen's title bar
 * (back on the left, title, an optional text button on the right), built in code.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    /**
     * This stub has only a Context constructor, so it cannot be declared in a layout file with
     * title attributes, unlike the kit's title bar, which also has AttributeSet constructors.
     */
    public EaseTitleBar(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        leftView = newText(context, "返回", padding);
        titleView = newText(context, null, padding);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        rightView = newText(context, "进店", padding);
        rightView.setVisibility(INVISIBLE);
        addView(leftView);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightView);
    }

    private static TextView newText(Context context, String text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

    public void showRightText() {
        rightView.setVisibility(View.VISIBLE);
    }
}
