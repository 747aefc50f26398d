/*
 * Callbacks the launcher presenter uses to report moving on or an error message.
 */
package com.brimebex.buyer.ui.launcher;

public interface LauncherView {

    void onNextPage(String exp);

    void onError(String msg);

}
