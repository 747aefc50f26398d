package com.brimebex.buyer.http.error;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * <p>Description: 将请求中的异常统一转换为HttpException</p>
 * A server error keeps its code and message. An HTTP status keeps its status code (for example
 * 504). Other failures get the app's own codes: 408 timeout, 1001 unreadable reply, 1002 no
 * connection, 1000 anything else.
 */
public class ExceptionMapper {

    public static HttpException map(Throwable throwable) {
        HttpException httpException;
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            httpException = new HttpException(throwable, apiException.code);
            httpException.message = apiException.message;
        } else if (throwable instanceof retrofit2.HttpException) {
            httpException = new HttpException(throwable, ((retrofit2.HttpException) throwable).code());
            httpException.message = "网络错误";
        } else if (throwable instanceof SocketTimeoutException) {
            httpException = new HttpException(throwable, 408);
            httpException.message = "连接超时";
        } else if (throwable instanceof JsonParseException) {
            httpException = new HttpException(throwable, 1001);
            httpException.message = "解析错误";
        } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            httpException = new HttpException(throwable, 1002);
            httpException.message = "网络连接失败";
        } else {
            httpException = new HttpException(throwable, 1000);
            httpException.message = "未知错误";
        }
        return httpException;
    }
}
