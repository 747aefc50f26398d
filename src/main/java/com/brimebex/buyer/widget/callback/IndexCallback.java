/*
 * Listener called with the integer index of a chosen item.
 */
package com.brimebex.buyer.widget.callback;

public interface IndexCallback {
    void onIndexSelected(int index);
}
