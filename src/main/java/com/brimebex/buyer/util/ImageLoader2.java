package com.brimebex.buyer.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.signature.StringSignature;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.widget.view.transform.RoundedCornersTransformation;

import java.util.Set;

/**
 * Glide 图片加载的常用写法
 */

public class ImageLoader2 {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCenterCrop(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void loadCenterCropWithError(Context context, String url, ImageView imageView, int errorRes) {
        Glide.with(context).load(url).centerCrop().error(errorRes).into(imageView);
    }

    public static void loadCrossFadeWithError(Context context, String url, ImageView imageView, int errorRes) {
        Glide.with(context).load(url).crossFade().error(errorRes).into(imageView);
    }

    /**
     * Centre-cropped, then rounded by radiusDp; errorRes shows when the load fails.
     */
    public static void loadWithTransform(Context context, String url, int radiusDp, ImageView imageView, int errorRes) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new RoundedCornersTransformation(context, radiusDp))
                .error(errorRes).into(imageView);
    }

    /**
     * As loadWithTransform, with placeholderRes shown until the image is ready.
     */
    public static void loadWithPlaceholderTransform(Context context, String url, int radiusDp, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new RoundedCornersTransformation(context, radiusDp))
                .placeholder(placeholderRes).into(imageView);
    }

    /**
     * A new signature on every call, so an image that changes behind the same url (a captcha)
     * is fetched again instead of read from the cache.
     */
    public static void loadWithSignature(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                .into(imageView);
    }

    /**
     * Sends all stored cookies with the request, as the app's http client does.
     */
    public static void loadWithCookie(String url, ImageView imageView, int placeholderRes) {
        // GlideUrl refuses an empty url; show the placeholder, as a plain load of null would.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        String cookie = "";
        Set<String> cookies = TApplication.getInstance().getAppComponent().getStringSet("Cookies_Prefs", null);
        if (cookies != null) {
            cookie = TextUtils.join("; ", cookies);
        }
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Cookie", cookie).build());
        Glide.with(TApplication.getInstance()).load(glideUrl).centerCrop()
                .placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
