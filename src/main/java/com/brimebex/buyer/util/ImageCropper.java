/*
 * Starts a uCrop screen that cuts a local image to a square of at most 720 by 720 pixels and saves
 * it as a JPEG in the app cache. The shared instance needs setContext before cropImage. That
 * Context must be a BaseActivity, which receives the crop result.
 */
package com.brimebex.buyer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 图片裁剪
 */
public class ImageCropper {

    protected Context context;
    protected final String authority = "com.brimebex.buyer.fileProvider";
    private UCrop.Options options;

    private static class SingletonHolder {
        private static final ImageCropper instance = new ImageCropper();
    }

    public static ImageCropper getInstance() {
        return ImageCropper.SingletonHolder.instance;
    }

    private ImageCropper() {
        options = new UCrop.Options();
    }

    public ImageCropper setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * 裁剪指定路径的图片
     * @param path 图片路径
     */
    public ImageCropper cropImage(String path) {
        Uri imageUri;
        File imageFile = new File(path);
        // From Android N a FileProvider content Uri with this authority is passed; earlier
        // versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            new FileProvider();
            imageUri = FileProvider.getUriForFile(context, authority, imageFile);
        } else {
            imageUri = Uri.fromFile(imageFile);
        }
        //裁剪后保存到缓存目录中的新文件
        Uri destinationUri = Uri.fromFile(new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg"));

        //设置裁剪样式
        options.setToolbarColor(context.getResources().getColor(R.color.albumColorPrimary));
        options.setStatusBarColor(context.getResources().getColor(R.color.albumColorPrimaryDark));
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(false);

        // Each call gets a new destination file named by the current time in milliseconds, and the
        // shared options are set again each time.
        UCrop.of(imageUri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(720, 720)
                .withOptions(options)
                .start(((BaseActivity)context));
        return this;
    }
}
