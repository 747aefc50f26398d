/*
 * Outcome callbacks for the password submission: success, or failure with a message.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw.setpwd;

public interface SetPwdSecondView {
    void onPasswordSet();
    void onSubmitError(String message);
}
