/*
 * Same error, WeChat-login and login callbacks as LoginView, without the SMS code callback.
 */
package com.brimebex.buyer.ui.login;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.LoginBean;
import com.brimebex.buyer.model.WeChatLoginBean;

public interface WeChatLoginView extends BaseView {
    @Override
    void showError(String message);

    void onWeChatLogin(WeChatLoginBean bean);

    void onLogin(LoginBean bean);
}
