/*
 * Base subscriber for unwrapped request streams: it requests items, logs whether the network is
 * reachable, and hands each item to onSuccess. Errors are split by code, with code -5 broadcasting
 * a token error and every other code going to onFailure.
 */
package com.brimebex.buyer.http.rx;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.util.LogUtil;
import com.brimebex.buyer.util.NetworkUtils;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    protected void onStart() {
        request(Integer.MAX_VALUE);
        super.onStart();
        // The availability check only logs. The subscription continues either way, so a request
        // made offline still ends through onError.
        if (!NetworkUtils.isNetworkAvailable(TApplication.getInstance())) {
            LogUtil.logError("CommonSubscriber", "网络不可用");
        } else {
            LogUtil.logDebug("CommonSubscriber", "网络可用");
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        HttpException httpException = (HttpException) e;
        // token 错误的错误码
        final int tokenErrorCode = -5;
        Intent intent = null;
        // Code -5 sends a local broadcast and never calls onFailure, so subclasses do not see
        // token errors; any other code reaches onFailure.
        switch (httpException.code) {
            case tokenErrorCode:
                 String actionPrefix = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB";

                // The action is the prefix string followed by ".action.ACTION_TOKEN_ERROR". A
                // receiver must register for exactly that action, and only receivers inside this
                // app get it because the broadcast is local.
                intent = new Intent(actionPrefix+".action.ACTION_TOKEN_ERROR");
                LocalBroadcastManager.getInstance(TApplication.getInstance()).sendBroadcast(intent);
                break;
            default:
                onFailure(httpException);
        }
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(HttpException httpException);
}
