package com.brimebex.buyer.util;

import android.content.Context;

import com.brimebex.buyer.widget.dialog.ProportionalDialog;

/**
 * 屏幕尺寸与 dp 换算工具类
 */

public class DensityUtils {

    /**
     * Rounded to the nearest pixel, e.g. 10 dp at density 2.75 gives 28 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns {width, height} of the default display in pixels.
     */
    public static int[] getScreenSize(Context context) {
        return ProportionalDialog.getScreenSize(context);
    }

    /**
     * 0 when the platform declares no status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
