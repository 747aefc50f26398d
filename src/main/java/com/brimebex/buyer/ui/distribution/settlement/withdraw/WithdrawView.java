/*
 * Callbacks that WithdrawPresenter invokes with the outcome of its verify and withdraw requests.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw;

import com.brimebex.buyer.http.error.HttpException;

public interface WithdrawView {

    void onWithdrawSuccess();

    void onWithdrawError(HttpException e);

    void onVerifySuccess();

    void onVerifyError(HttpException e);
}
