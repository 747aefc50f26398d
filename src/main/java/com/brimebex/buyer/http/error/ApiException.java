/*
 * Unchecked exception that carries an API error code and its message in public fields.
 */
package com.brimebex.buyer.http.error;

/**
 * <p>Description: api请求异常</p>
 */
public class ApiException extends RuntimeException {
    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int code;

    public String message;
}
