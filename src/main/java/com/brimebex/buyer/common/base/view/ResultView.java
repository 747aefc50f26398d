/*
 * Adds a success callback with data and a failure callback with a message.
 */
package com.brimebex.buyer.common.base.view;

/**
 * <p>
 * Description: 数据显示的View接口
 */
public interface ResultView<T> extends BaseView {
    void onSuccess(T data);

    void onFailure(String msg);
}
