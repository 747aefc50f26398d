/*
 * Callback with three hooks: one string, a string list, and retry.
 */
package com.brimebex.buyer.ui.listener;

import java.util.List;

public interface LoadCallback {

    void onString(String originStr);

    void onList(List<String> stringList);

    void onRetry();
}
