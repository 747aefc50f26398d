/*
 * Static helpers that prepare data for sharing. They encode a bitmap as PNG bytes, download a
 * scaled thumbnail, and append a timestamp to a string. The methods share no state.
 */
package com.brimebex.buyer.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class WxShareUtil {

    /**
     * 将图片以PNG格式压缩为byte[]
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling comes only after compress, once the pixels are encoded. When needRecycle
            // is true, callers must not use the bitmap afterwards.
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Downloads the image at url and scales it to a 200 x 200 share thumbnail, recycling the
     * full-size decode. An IOException or an undecodable image gives null.
     */
    public static Bitmap thumbnail(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                Bitmap full = BitmapFactory.decodeStream(in);
                if (full == null) {
                    return null;
                }
                // A fixed 200 x 200 size ignores aspect ratio, so non-square images are stretched.
                Bitmap thumb = Bitmap.createScaledBitmap(full, 200, 200, true);
                full.recycle();
                return thumb;
            } finally {
                // The stream is closed on every path, including the early null return.
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 在字符串后面追加当前时间戳，字符串为null时只返回时间戳
     */
    public static String appendTimestamp(String appendStr){
        if(appendStr == null){
            appendStr = String.valueOf(System.currentTimeMillis());
        }else {
            // The millisecond time is appended as digits, for example "order" becomes "order"
            // followed by the current millis. Two calls give the same result only within the same
            // millisecond.
            appendStr += System.currentTimeMillis();
        }
        return appendStr;
    }
}
