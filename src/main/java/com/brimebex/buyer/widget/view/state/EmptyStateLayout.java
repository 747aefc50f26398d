/*
 * Keeps a reference to the state container view given at construction.
 */
package com.brimebex.buyer.widget.view.state;

import android.view.View;

/**
 * 界面空状态页：包住页面给出的状态容器
 */
public class EmptyStateLayout {

    private View container;

    public EmptyStateLayout(View container) {
        this.container = container;
    }
}
