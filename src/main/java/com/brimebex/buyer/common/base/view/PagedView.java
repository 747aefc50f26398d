/*
 * Adds results for the first page, a failure, and each next page.
 */
package com.brimebex.buyer.common.base.view;

/**
 * <p>Description: 分页显示的View</p>
 */
public interface PagedView<T> extends BaseView {
    void onSuccess(T data);

    void onFailure(String msg);

    void onMoreSuccess(T data);
}
