/*
 * Sends messages to android.util.Log at info, debug or error level, but only while the shared
 * debugEnabled flag is true. The one-argument forms use the tag "LogUtil".
 */
package com.brimebex.buyer.util;

import android.util.Log;

public class LogUtil {
    /**
     * Starts as false, so nothing is logged until some code sets it to true.
     */
    public static boolean debugEnabled = false;
    public static void logInfo(String content) {
        if (debugEnabled) {
            // Concatenating with "" turns a null content into the text "null" before it is logged.
            Log.i("LogUtil", "" + content);
        }
    }

    public static void logDebug(String content) {
        if (debugEnabled) {
            Log.d("LogUtil", "" + content);
        }
    }

    public static void logError(String content) {
        if (debugEnabled) {
            Log.e("LogUtil", "" + content);
        }
    }

    public static void logInfo(String tag, String content) {
        if (debugEnabled) {
            Log.i(tag, "" + content);
        }
    }

    public static void logDebug(String tag, String content) {
        if (debugEnabled) {
            Log.d(tag, "" + content);
        }
    }

    public static void logError(String tag, String content) {
        if (debugEnabled) {
            Log.e(tag, "" + content);
        }
    }

}
