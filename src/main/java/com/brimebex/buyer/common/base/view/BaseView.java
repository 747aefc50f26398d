/*
 * Callbacks every screen implements: show loading, or show an error message.
 */
package com.brimebex.buyer.common.base.view;

/**
 * <p>Description: 所有的view的基类</p>
 */
public interface BaseView {
    void showLoading();

    void showError(String msg);
}
