/*
 * Contract for the settlement screen: one method receives withdraw info, the other receives an
 * error message.
 */
package com.brimebex.buyer.ui.distribution.settlement;

import com.brimebex.buyer.model.WithdrawInfoBean;

public interface SettlementView {
    void showWithdrawInfo(WithdrawInfoBean data);

    void showMessage(String message);
}
