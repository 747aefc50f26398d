/*
 * Adds a success callback for submissions; errors go through showError.
 */
package com.brimebex.buyer.common.base.view;

/**
 * <p>Description: 提交数据的View的基类</p>
 */
public interface SubmitView<T> extends BaseView {
    void onSubmitSuccess(T data);

    @Override
    void showError(String msg);
}
