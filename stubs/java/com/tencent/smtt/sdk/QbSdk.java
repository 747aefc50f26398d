package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Plain stand-in for Tencent X5 QbSdk (no registry serves it). There is no X5 core here, so
 * initX5Environment reports at once that the core is done and the X5 view is not available
 * (the system WebView is used).
 */
public class QbSdk {

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
