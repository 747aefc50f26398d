/*
 * Presenter that keeps a WithdrawCallback; the constructor rejects null through
 * Preconditions.checkNotNull, which throws NullPointerException before the field is set.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;

public class WithdrawDelegatePresenter extends BasePresenter {

    private WithdrawCallback callback;

    public WithdrawDelegatePresenter(@NonNull WithdrawCallback callback) {
        this.callback = Preconditions.checkNotNull(callback);
    }


}
