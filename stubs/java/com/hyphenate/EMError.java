/*
 * Stand-in for the Hyphenate IM SDK (not served by any registry): error codes handed to
 * EMConnectionListener.onDisconnected and EMCallBack.onError.
 */
package com.hyphenate;

public class EMError {
    public static final int USER_REMOVED = 1;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 2;
    public static final int USER_NOT_LOGIN = 3;
    public static final int INVALID_USER_NAME = 4;
    public static final int FILE_NOT_FOUND = 5;
}
