package com.brimebex.buyer.util;

import android.view.ViewConfiguration;

public class DoubleClickUtil {

    /**
     * Static, so one click time is shared by every caller.
     */
    private static long lastClickTime;

    private final static long doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // A rejected click does not update lastClickTime, so the window counts from the last
        // accepted click.
        if (currentTime - lastClickTime < doubleTapTimeout) {
            return true;
        }
        lastClickTime = currentTime;

        return false;
    }

    private static int lastClickId;

    /**
     * The same window, kept per view id: a tap on another view starts a new window.
     */
    public static boolean isFastClick(int viewId) {
        if (viewId != lastClickId) {
            lastClickId = viewId;
            lastClickTime = 0;
        }
        return isFastClick();
    }
}
