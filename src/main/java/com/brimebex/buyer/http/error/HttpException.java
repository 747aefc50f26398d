/*
 * Unchecked exception that wraps a lower-level failure as its cause, with a numeric code.
 */
package com.brimebex.buyer.http.error;

/**
 * <p>Description: http请求异常</p>
 */
public class HttpException extends RuntimeException {
    public int code;

    public String message;

    public HttpException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
