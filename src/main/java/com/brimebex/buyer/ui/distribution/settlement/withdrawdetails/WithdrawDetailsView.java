/*
 * Callbacks through which the presenter delivers a first page, an appended page, or a load error.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdrawdetails;

import com.brimebex.buyer.model.WithdrawDetailsBean;

public interface WithdrawDetailsView {
    void showDetails(WithdrawDetailsBean list);

    void showLoadError(String message);

    void showMoreDetails(WithdrawDetailsBean data);
}
