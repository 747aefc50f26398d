package com.brimebex.buyer.model;

/**
 * <p>Description: 接口返回的数据外壳</p>
 * code 0 is success, and result then holds the data; any other code comes with msg.
 */
public class BaseResult<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
