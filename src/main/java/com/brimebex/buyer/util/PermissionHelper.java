/*
 * Asks for storage read and write permission through RxPermissions and passes the combined result
 * to a callback. With no listener set, the result is dropped.
 */
package com.brimebex.buyer.util;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 申请存储读写权限，结果交给 PermissionCallback
 */
public class PermissionHelper {

    /**
     * Read only when the result arrives, so a listener set after the request but before the answer
     * still gets it.
     */
    private PermissionCallback listener;

    public void setListener(PermissionCallback listener) {
        this.listener = listener;
    }

    /**
     * The context must be the FragmentActivity showing the screen; the callback gets true only
     * when both permissions are granted.
     */
    public void requestStoragePermission(Context context) {
        // The cast throws ClassCastException for any context that is not a FragmentActivity.
        new RxPermissions((FragmentActivity) context)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (listener != null) {
                            listener.onResult(granted);
                        }
                    }
                });
    }

    public interface PermissionCallback {
        void onResult(boolean granted);
    }
}
