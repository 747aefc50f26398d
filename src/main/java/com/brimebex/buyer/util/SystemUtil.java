/*
 * Two Context helpers: one checks whether a package name is among the installed packages, the
 * other copies text to the system clipboard.
 */
package com.brimebex.buyer.util;

import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.ClipboardManager;

import java.util.List;

public class SystemUtil {

    @SuppressWarnings("deprecation")
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean result = false;
        PackageManager packageManager = context.getPackageManager();
        // Scans every installed package, fetched with no flags, and compares names ignoring case,
        // stopping at the first match.
        List<PackageInfo> packList = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packList.size(); i++) {
            PackageInfo packInfo = packList.get(i);
            if (packInfo.packageName.equalsIgnoreCase(packageName)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static void copyToClipboard(Context context, String label, CharSequence content) {
        try {
            // Before Honeycomb the older text clipboard takes the content without the label; later
            // versions store a plain-text ClipData with it. Any exception is swallowed, so a
            // failed copy goes unreported.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content);
            } else {
                android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(label, content);
                clipboardManager.setPrimaryClip(clip);
            }
        } catch (Exception ignored) { }
    }
}
