/*
 * A plain FrameLayout used as one bottom-navigation tab: its icon and text come from the layout,
 * and the bar marks it with setSelected, which the framework passes down to its children.
 */
package com.brimebex.buyer.widget.view.BottomNavigationBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 底部导航的一项：内容（图标、文字）写在布局里，选中状态传给内容
 */
public class BottomNavigationItemWithDot extends FrameLayout {

    public BottomNavigationItemWithDot(Context context) {
        this(context, null);
    }

    public BottomNavigationItemWithDot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
