/*
 * Adds each cookie stored in SharedPreferences under Cookies_Prefs to the outgoing request as its
 * own Cookie header.
 */
package com.brimebex.buyer.http.interceptor;

import android.content.SharedPreferences;

import com.brimebex.buyer.common.TApplication;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器添加Cookie
 */
public class CookieAddingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        SharedPreferences sharedPreferences = TApplication.getInstance().getAppComponent();
        Request.Builder builder = chain.request().newBuilder();
        HashSet<String> cookies = new HashSet<>();
        // The empty set is the default, so no Cookie header is added before any cookie has been
        // saved. The stored set is only read here, never modified.
        cookies = (HashSet<String>) sharedPreferences.getStringSet("Cookies_Prefs", cookies);
        //添加request header
        for (String cookie : cookies) {
            builder.addHeader("Cookie", cookie);
        }
        //继续执行request请求
        return chain.proceed(builder.build());
    }
}
