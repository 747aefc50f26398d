/*
 * Listener for a plain action event and for a text value.
 */
package com.brimebex.buyer.widget.callback;

public interface ActionCallback {
    void onAction();

    void onText(String text);
}
