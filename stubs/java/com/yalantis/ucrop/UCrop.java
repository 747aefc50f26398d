package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for uCrop 2.x (com.yalantis.ucrop, no registry serves it). The builder starts
 * UCropActivity for REQUEST_CROP; that activity crops without an editing screen (centre crop to
 * the aspect ratio, scaled down to the maximum size) and answers RESULT_OK with the output Uri,
 * which getOutput reads.
 */
public class UCrop {

    public static final int REQUEST_CROP = 69;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";
    static final String EXTRA_COMPRESSION_FORMAT = "com.yalantis.ucrop.CompressionFormatName";
    static final String EXTRA_COMPRESSION_QUALITY = "com.yalantis.ucrop.CompressionQuality";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_SIZE_X, width);
        extras.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.getOptionBundle());
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * Crop options. The colours and controls only style an editing screen, which this stand-in
     * does not have; the compression format and quality are used.
     */
    public static class Options {

        private final Bundle optionBundle = new Bundle();

        Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt("com.yalantis.ucrop.ToolbarColor", color);
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt("com.yalantis.ucrop.StatusBarColor", color);
        }

        public void setHideBottomControls(boolean hide) {
            optionBundle.putBoolean("com.yalantis.ucrop.HideBottomControls", hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            optionBundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", enabled);
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }
    }
}
