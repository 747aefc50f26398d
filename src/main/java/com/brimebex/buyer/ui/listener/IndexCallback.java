/*
 * Callback that hands a single int index to its implementer.
 */
package com.brimebex.buyer.ui.listener;

public interface IndexCallback {
    void onIndex(int index);
}
