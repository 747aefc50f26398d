/*
 * Base listener whose final onClick drops the click when DoubleClickUtil.isFastClick() returns
 * true and otherwise forwards the view to onSafeClick.
 */
package com.brimebex.buyer.ui.listener;

import android.view.View;

import com.brimebex.buyer.util.DoubleClickUtil;

/**
 * 忽略快速重复点击的 View.OnClickListener 基类
 */

public abstract class SafeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        if (DoubleClickUtil.isFastClick()) return;
        onSafeClick(v);
    }

    protected abstract void onSafeClick(View view);
}
