/*
 * Loads each image path into the given ImageView through Glide, with no fade-in, showing a fixed
 * placeholder image until the load finishes.
 */
package com.brimebex.buyer.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        Glide.with(context).load(path).dontAnimate().placeholder(R.mipmap.ico_home_no_banner).into(imageView);
    }

}
