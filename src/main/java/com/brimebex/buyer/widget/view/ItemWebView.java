/*
 * A WebView with only the two standard constructors, so it can be created in code or inflated from
 * a layout.
 */
package com.brimebex.buyer.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 商品详情里的网页部分
 */
public class ItemWebView extends WebView {

    public ItemWebView(Context context) {
        super(context);
    }

    public ItemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
