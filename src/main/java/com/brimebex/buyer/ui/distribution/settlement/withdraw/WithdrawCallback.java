/*
 * Empty marker interface; WithdrawDelegatePresenter requires a non-null instance of it.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw;

public interface WithdrawCallback {
}
