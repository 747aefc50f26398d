/*
 * Resolves resources, dimensions and colors through the context returned by
 * TApplication.getInstance(), so callers need no context of their own.
 */
package com.brimebex.buyer.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;

import com.brimebex.buyer.common.TApplication;

/**
 * 资源相关工具类
 */

public class ResourceUtils {

    private static Context getAppContext() {
        return TApplication.getInstance();
    }

    /**
     * 获取Resources
     */
    public static Resources getResources() {
        return getAppContext().getResources();
    }

    public static int getDimensionPixel(@DimenRes int dimenRes) {
        // getDimensionPixelSize converts to whole pixels with rounding and keeps any nonzero size
        // at least 1 px.
        return getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * 获取颜色
     */
    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(getAppContext(), colorRes);
    }
}
