package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for Umeng analytics MobclickAgent (no registry serves it; nothing is sent
 * anywhere). Events and page starts and ends are only written to the log.
 */
public class MobclickAgent {

    public enum PageMode {
        LEGACY_MANUAL
    }

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }

    public static void onPageStart(String pageName) {
        Log.d("MobclickAgent", "page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d("MobclickAgent", "page end " + pageName);
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
