/*
 * Keeps the view it was created for; checkNotNull throws NullPointerException at construction when
 * given null.
 */
package com.brimebex.buyer.ui.web;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;

public class WebViewPresenter extends BasePresenter {


    private WebViewContract view;

    public WebViewPresenter(@NonNull WebViewContract view) {
        this.view = Preconditions.checkNotNull(view);
    }

}
