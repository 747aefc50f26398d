/*
 * Stand-in for the Hyphenate IM SDK (not served by any registry): activity helpers.
 */
package com.hyphenate.util;

import android.app.Activity;

public class EasyUtils {
    /**
     * True when the activity is the root of its task, that is the only one left to go back from.
     */
    public static boolean isSingleActivity(Activity activity) {
        return activity.isTaskRoot();
    }
}
