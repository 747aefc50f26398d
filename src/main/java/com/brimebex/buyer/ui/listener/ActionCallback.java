/*
 * Callback with a single no-argument method, onAction, returning nothing.
 */
package com.brimebex.buyer.ui.listener;

public interface ActionCallback {
    void onAction();
}
