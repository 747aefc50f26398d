/*
 * Stand-in for the Hyphenate IM SDK (not served by any registry): the callback of an operation
 * such as login, logout, sending a message or fetching an attachment.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
