package com.brimebex.buyer.util;

import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.brimebex.buyer.common.TApplication;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;

/**
 * 图片下载与保存。都会阻塞，要在子线程里调用。
 */
public class FileUtils {

    /**
     * Downloads the url through Glide's disk cache and returns the cached file, or null on
     * failure.
     */
    public static File downloadToCache(String url) {
        try {
            return Glide.with(TApplication.getInstance()).load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies source to destPath, creating its folder; a null source copies nothing. Returns
     * whether the copy was made.
     */
    public static boolean copyFileWithProgress(File source, String destPath) {
        if (source == null) {
            return false;
        }
        try {
            File dest = new File(destPath);
            Files.createParentDirs(dest);
            Files.copy(source, dest);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Asks the media scanner to add the saved file, so it shows in the gallery.
     */
    public static void saveImageToGallery(String path) {
        TApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
