/*
 * Caller code that implements this puts the image at each path into the banner's view.
 */
package com.brimebex.buyer.widget.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图的图片加载方式，由使用方实现
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
