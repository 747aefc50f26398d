/*
 * Keeps the activity's view for the BasePresenter machinery and makes no requests itself; a null
 * view fails at construction.
 */
package com.brimebex.buyer.ui.distribution.myservice;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;

public class MyserivceActivityPresenter extends BasePresenter {

    private MyserivceActivityView view;

    public MyserivceActivityPresenter(@NonNull MyserivceActivityView view) {
        this.view = Preconditions.checkNotNull(view);
    }
}
