/*
 * Maps a Uri to a file path. File Uris give their path directly, and document Uris from the
 * external storage, downloads and media providers are decoded by authority. Other content Uris are
 * looked up through the _data column. Every branch returns null instead of throwing when no path
 * is found. Each getInstance call builds a new resolver holding the application context.
 */
package com.brimebex.buyer.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 把文件选择器返回的 Uri 换成文件路径；找不到对应文件时返回 null
 */
public class UriPathResolver {

    private Context context;

    private UriPathResolver(Context context) {
        // Only the application context is kept, so the resolver does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static UriPathResolver getInstance(Context context) {
        return new UriPathResolver(context);
    }

    public String getPath(Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            // Document ids have the form type:rest, so "primary:DCIM/a.jpg" splits into
            // {"primary", "DCIM/a.jpg"}.
            String[] split = id.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume is resolved: "primary:DCIM/a.jpg" becomes the
                    // external storage directory plus "/DCIM/a.jpg", and any other volume gives
                    // null.
                    return "primary".equalsIgnoreCase(split[0]) && split.length > 1
                            ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
                case "com.android.providers.downloads.documents":
                    // A raw: id already carries the path after its four-character prefix.
                    if (id.startsWith("raw:")) {
                        return id.substring(4);
                    }
                    try {
                        // Any other download id must be numeric; a non-numeric id is caught and
                        // gives null.
                        return queryData(ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    // Any type other than image or video is looked up as audio.
                    Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    return split.length > 1 ? queryData(contentUri, "_id=?", new String[]{split[1]}) : null;
                default:
                    return null;
            }
        }
        return "content".equalsIgnoreCase(uri.getScheme()) ? queryData(uri, null, null) : null;
    }

    /**
     * Reads the _data column, which holds the file path for media and download entries.
     */
    private String queryData(Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
