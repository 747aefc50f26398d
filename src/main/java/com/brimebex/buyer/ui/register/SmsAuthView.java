package com.brimebex.buyer.ui.register;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.SmsAuthBean;

/**
 * 功能描述: 短信验证View
 */
public interface SmsAuthView extends BaseView {

    /**
     * 请求短信验证成功
     */
    void onSmsAuth(SmsAuthBean response);

    /**
     * 请求失败
     */
    @Override
    void showError(String message);

    /**
     * 短信验证码校验成功
     */
    void onSmsCodeVerified();

}
