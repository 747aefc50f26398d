/*
 * Callbacks LoginPresenter2 invokes: one per request result, plus showError, which receives the
 * HttpException message of any failed request.
 */
package com.brimebex.buyer.ui.login;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.LoginBean;
import com.brimebex.buyer.model.SmsAuthBean;
import com.brimebex.buyer.model.WeChatLoginBean;

public interface LoginView extends BaseView {
    @Override
    void showError(String message);

    void onWeChatLogin(WeChatLoginBean bean);

    void onLogin(LoginBean bean);

    void onSmsAuth(SmsAuthBean bean);
}
