package com.umeng.commonsdk;

import android.content.Context;

/**
 * Plain stand-in for Umeng's UMConfigure (no registry serves it): there is no analytics service to
 * set up, so init does nothing.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
