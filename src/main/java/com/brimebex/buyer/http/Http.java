/*
 * Builds the app's Retrofit service interfaces over OkHttp and keeps each one in a static field
 * once it has been requested. A getter that finds its field null builds a new Retrofit against the
 * configured host, and with it a new OkHttpClient. All clients share the one disk cache from
 * sharedCache. Each client runs the header interceptor, body logging, then the cookie interceptors
 * that read and write stored cookies. Requests therefore carry the user agent, the auth token and
 * any saved cookies.
 */
package com.brimebex.buyer.http;

import android.os.Build;
import android.webkit.WebSettings;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.cache.AppConfigLoader;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.common.cache.CacheDirs;
import com.brimebex.buyer.http.api.BuyerApi;
import com.brimebex.buyer.http.api.DictApi;
import com.brimebex.buyer.http.api.DistributorApi;
import com.brimebex.buyer.http.api.InvoiceApi;
import com.brimebex.buyer.http.api.MemberApi;
import com.brimebex.buyer.http.api.OrderApi;
import com.brimebex.buyer.http.api.ProductApi;
import com.brimebex.buyer.http.api.ProductSetOrderApi;
import com.brimebex.buyer.http.api.ShopApi;
import com.brimebex.buyer.http.interceptor.CookieAddingInterceptor;
import com.brimebex.buyer.http.interceptor.CookieSavingInterceptor;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>Description: 服务请求集中器</p>
 */
public class Http {
    private static BuyerApi accountApi;
    private static DictApi commentApi;
    private static InvoiceApi shopApi;
    private static MemberApi orderApi;
    private static OrderApi paymentApi;
    private static ProductApi cartApi;
    private static ProductSetOrderApi addressApi;
    private static ShopApi productApi;
    private static DistributorApi userApi;

    private static HashMap<String, Object> globalParams = new HashMap<>();

    private static Cache httpCache;

    /**
     * Every getter follows this pattern: the first call builds a Retrofit and OkHttpClient, and
     * later calls return the stored service. The host read at build time therefore stays fixed for
     * that service.
     */
    public static DistributorApi getUserApi() {
        if (null == userApi) {
            userApi = createRetrofit().create(DistributorApi.class);
        }
        return userApi;
    }

    public static BuyerApi getAccountApi() {
        if (null == accountApi) {
            accountApi = createRetrofit().create(BuyerApi.class);
        }
        return accountApi;
    }

    public static MemberApi getOrderApi() {
        if(null == orderApi) {
            orderApi = createRetrofit().create(MemberApi.class);
        }
        return orderApi;
    }

    public static ProductApi getCartApi() {
        if(null == cartApi) {
            cartApi = createRetrofit().create(ProductApi.class);
        }
        return cartApi;
    }

    public static ShopApi getProductApi() {
        if(null == productApi) {
            productApi = createRetrofit().create(ShopApi.class);
        }
        return productApi;
    }

    public static OrderApi getPaymentApi() {
        if (null == paymentApi) {
            paymentApi = createRetrofit().create(OrderApi.class);
        }
        return paymentApi;
    }

    public static DictApi getCommentApi() {
        if(null == commentApi) {
            commentApi = createRetrofit().create(DictApi.class);
        }
        return commentApi;
    }

    public static InvoiceApi getShopApi() {
        if(null == shopApi) {
            shopApi = createRetrofit().create(InvoiceApi.class);
        }
        return shopApi;
    }

    public static ProductSetOrderApi getAddressApi() {
        if(null == addressApi) {
            addressApi = createRetrofit().create(ProductSetOrderApi.class);
        }
        return addressApi;
    }

    /**
     * 添加用户Token认证的请求头
     */
    public static Interceptor createHeaderInterceptor() {
        // Runs as an application interceptor, so these headers are set before the cache or the
        // network sees the request.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // removeHeader then addHeader leaves exactly one User-Agent. header() replaces any
                // X-Auth-Token with the token AppPrefs holds when the request runs, so a token
                // saved after login is used without rebuilding the client.
                request = request.newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", getUserAgent())
                        .header("X-Auth-Token", AppPrefs.getXAuthToken())
                        .method(request.method(), request.body())
                        .build();
                return chain.proceed(request);
            }
        };
    }


    private static Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(AppConfigLoader.getBaseConfig().getHost())
                .client(createOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 创建OkHttpClient对象
     */
    public static OkHttpClient createOkHttpClient() {
        // Every call builds a new client sharing one 50 MiB disk cache (50 * 1024 * 1024 = 52,428,800
        // bytes).
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 请求日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs the headers and full bodies of requests and responses; the redactHeader calls
        // below mask the token and cookie headers in that output.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 不在日志中输出认证令牌和Cookie
        loggingInterceptor.redactHeader("X-Auth-Token");
        loggingInterceptor.redactHeader("Cookie");
        loggingInterceptor.redactHeader("Set-Cookie");
        // 创建缓存目录的对象
        File httpCacheDirectory = new File(CacheDirs.crowdfundCacheDir);
        // 设置缓存 50M
        Cache cache = sharedCache(httpCacheDirectory);

        // Interceptors run in the order they are added. The header interceptor sets User-Agent and
        // the token first, and logging sees the request before CookieAddingInterceptor adds the
        // Cookie headers. CookieSavingInterceptor, innermost, reads the response first. Each
        // timeout is 30000 ms, that is 30 seconds.
        builder.addInterceptor(createHeaderInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new CookieAddingInterceptor())
                .addInterceptor(new CookieSavingInterceptor())
                .cache(cache)
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .build();

        return builder.build();
    }

    /**
     * synchronized so that clients built at the same time create only one Cache, since OkHttp
     * expects one cache instance per directory. The dir argument is used only on the first call.
     */
    private static synchronized Cache sharedCache(File dir) {
        if (httpCache == null) {
            httpCache = new Cache(dir, 50 * 1024 * 1024);
        }
        return httpCache;
    }

    /**
     * Gson adapter that maps Boolean to and from the numbers 1 and 0.
     */
    private static class BooleanSerializer implements JsonDeserializer<Boolean>, JsonSerializer<Boolean> {

        @Override
        public JsonElement serialize(Boolean value, Type theType, JsonSerializationContext context) {
            // true becomes 1 and false becomes 0; a null Boolean throws on unboxing.
            return new JsonPrimitive(value ? 1 : 0);
        }

        @Override
        public Boolean deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
            // Only the number 1 reads as true; 0, 2 or -1 read as false, and a non-numeric value
            // throws.
            return element.getAsInt() == 1;
        }

    }


    private static String getUserAgent() {
        String userAgent = "";
        // WebSettings.getDefaultUserAgent exists from API 17 (JELLY_BEAN_MR1). Older devices, and
        // any exception from that call, fall back to the JVM's http.agent property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(TApplication.getInstance());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        // Characters outside 0x20 to 0x7E are written as a backslash, u and four lowercase hex
        // digits, because OkHttp rejects header values with control or non-ASCII characters. For
        // example, e-acute (0xE9) becomes backslash, u, 00e9.
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
