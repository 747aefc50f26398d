/*
 * Callbacks SetPwdFirstPresenter uses to report the settings load, the SMS send and code
 * verification, each as a success and error pair.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw.setpwd;

import com.brimebex.buyer.model.SettingBean;
import com.brimebex.buyer.model.SmsAuthBean;

public interface SetPwdFirstView {
    void showSettingInfo(SettingBean bean);
    void showSettingError(String message);
    void onSmsSent();
    void onSmsError(String message);
    void onAuthSuccess(SmsAuthBean bean);
    void onAuthError(String message);
}
