/*
 * Callback that receives either a single string or a string list.
 */
package com.brimebex.buyer.ui.listener;

import java.util.List;

public interface StringListCallback {

    void onString(String originStr);

    void onList(List<String> stringList);
}
