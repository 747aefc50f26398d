/*
 * A subclass of the support design TabLayout that only forwards the code and XML constructors.
 */
package com.brimebex.buyer.widget.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 ViewPager 联动的标签栏
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
