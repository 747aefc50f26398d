/*
 * Reads device and app details: the model name and OS release come straight from Build, and this
 * app's own PackageInfo comes from the package manager with no extra flags.
 */
package com.brimebex.buyer.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 设备及应用信息
 */
public class DeviceInfo {

    /**
     * 设备型号
     */
    public static String getDevice() {
        return Build.MODEL;
    }

    /**
     * 系统平台及版本, e.g. "Android 9"
     */
    public static String getPlatformSystem() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * Null when the package manager does not know this app.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only printed, and the caller gets null, so every caller must check
            // for it.
            e.printStackTrace();
            return null;
        }
    }
}
