/*
 * Checks through the system ConnectivityManager whether an active network exists and reports
 * itself available.
 */
package com.brimebex.buyer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Description:网络工具类
 */

public class NetworkUtils {
    private static int timeout = 3000;

    /**
     * 判断网络是否可用
     *
     * @return 如果是true，则代表网络可用，否则表示网络不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // The service is looked up on the application context, whatever kind of context is passed
        // in.
        ConnectivityManager cManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (cManager == null) {
            return false;

        }
        NetworkInfo info = null;
        info = cManager.getActiveNetworkInfo();
        // 没有活动网络或网络不可用
        if (info == null || !info.isAvailable()) {
            return false;
        }

        return true;
    }

    public static int TYPE_1 = 1;
    public static int TYPE_2 = 2;
    public static int TYPE_3 = 3;
    public static int TYPE_4 = 4;
}
