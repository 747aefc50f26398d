package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for Umeng analytics MobclickAgent (no registry serves it; nothing is sent
 * anywhere). Events are only written to the log.
 */
public class MobclickAgent {

    public enum PageMode {
        LEGACY_MANUAL
    }

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
