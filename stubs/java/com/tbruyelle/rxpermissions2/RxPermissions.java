package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions 0.x (com.tbruyelle.rxpermissions2, no registry serves it). request
 * answers true only when every permission is granted now, read with
 * ContextCompat.checkSelfPermission. When some are missing it answers false and asks the system for
 * them, so a later request can succeed.
 */
public class RxPermissions {

    private static final int REQUEST_CODE = 0x7A11;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
