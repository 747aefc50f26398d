package com.brimebex.buyer.util;

import android.content.Context;
import android.widget.Toast;

/**
 * ToastUtil
 */
public class ToastUtil {

    /**
     * Read only by showShortToast and showToastIfEnabled. showToast ignores it.
     */
    public static boolean enabled = true;

    /** 全局共用一份 toast实例 */
    private static Toast toast;

    /**
     * 显示 toast
     *
     * @param mContext     上下文对象
     * @param msg          显示内容
     * @param toastLenType toast长度
     */
    public static void showToast(Context mContext, CharSequence msg, int toastLenType) {
        // One shared Toast, so a new message replaces the current one instead of queueing. The
        // application Context of the first call stays in this static instance.
        if (toast == null) {
            toast = Toast.makeText(mContext.getApplicationContext(), msg, toastLenType);
        } else {
            toast.setText(msg);
            toast.setDuration(toastLenType);
        }
        toast.show();
    }

    /**
     * 传入文字显示toast
     *
     * @param mContext 上下文对象
     * @param msg      显示内容
     */
    public static void showShortToast(Context mContext, CharSequence msg) {
        if (enabled) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastIfEnabled(Context context, CharSequence value, int duration) {
        if (enabled) {
            Toast.makeText(context, value, duration).show();
        }
    }
}
