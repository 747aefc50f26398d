/*
 * A WebView that tells a listener whenever its reported content height changes, checked after
 * every draw, so a list holding it can measure it again.
 */
package com.brimebex.buyer.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 网页内容高度变化时回调，供列表里的 WebView 重新计算高度
 */
public class ProductSetWebView extends WebView {

    private OnContentChangeListener listener;
    /**
     * Height seen at the last change; it starts at 0, so the first draw that has content reports a
     * change.
     */
    private int lastContentHeight;

    public ProductSetWebView(Context context) {
        super(context);
    }

    public ProductSetWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only a changed height notifies, so plain redraws stay silent.
        if (getContentHeight() != lastContentHeight) {
            lastContentHeight = getContentHeight();
            if (listener != null) {
                listener.onContentChanged();
            }
        }
    }

    public interface OnContentChangeListener {
        void onContentChanged();
    }
}
