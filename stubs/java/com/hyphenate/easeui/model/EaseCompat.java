/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): a content Uri for a chat
 * file, through the app's FileProvider ("<package>.fileProvider") from Android 7 on.
 */
package com.hyphenate.easeui.model;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class EaseCompat {
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }
}
