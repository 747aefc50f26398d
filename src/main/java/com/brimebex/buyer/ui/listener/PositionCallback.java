/*
 * Callback that hands a single int position to its implementer.
 */
package com.brimebex.buyer.ui.listener;

public interface PositionCallback {
    void onPosition(int position);
}
