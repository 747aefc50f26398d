/*
 * The callbacks SmsCodePresenter uses: one for the code-sent reply, one for the login result, and
 * showError for failed requests.
 */
package com.brimebex.buyer.ui.login;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.WeChatLoginBean;
import com.brimebex.buyer.model.WeChatSMSBean;

public interface SmsCodeView extends BaseView {
    void onSmsCodeSent(WeChatSMSBean weChatSMSBean);

    void onLoginResult(WeChatLoginBean weChatLoginBean);

    @Override
    void showError(String message);
}
