/*
 * A RecyclerView that adds no behaviour beyond its two constructors. Its type is what
 * BaseSwitchAdapter.getChildRecyclerView hands to ParentRecyclerView.
 */
package com.brimebex.buyer.widget.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * ParentRecyclerView 里的内层列表：自己的滚动经嵌套滚动先交给外层
 */
public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(Context context) {
        super(context);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
