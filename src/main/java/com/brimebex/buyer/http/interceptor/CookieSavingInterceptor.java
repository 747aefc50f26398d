/*
 * Stores the Set-Cookie values of each response in SharedPreferences, where
 * CookieAddingInterceptor reads them for later requests.
 */
package com.brimebex.buyer.http.interceptor;

import android.content.SharedPreferences;

import com.brimebex.buyer.common.TApplication;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * <p>
 * Description: 用于存储从服务端返回的Cookie
 */
public class CookieSavingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        SharedPreferences prefs = TApplication.getInstance().getAppComponent();
        // A response without Set-Cookie leaves the stored set as it was. Otherwise the set is
        // replaced whole, so cookies missing from this response are dropped and duplicate values
        // collapse. apply() writes the change asynchronously.
        if (!response.headers("Set-Cookie").isEmpty()) {
            HashSet<String> cookies = new HashSet<>();
            for (String header : response.headers("Set-Cookie")) {
                cookies.add(header);
            }
            prefs.edit().putStringSet("Cookies_Prefs", cookies).apply();
        }
        return response;
    }
}
