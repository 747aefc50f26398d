package com.brimebex.buyer.ui.register;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.LoginBean;

/**
 * 功能描述: 注册View
 */
public interface RegisterView extends BaseView {


    /**
     * 注册成功
     */
    void onRegisterSuccess(LoginBean response);

    /**
     * 请求失败
     */
    @Override
    void showError(String message);


}
