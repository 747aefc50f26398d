/*
 * Callback contract for the set-password screen; onPasswordChanged receives the server result
 * after a successful submission.
 */
package com.brimebex.buyer.ui.main.account.changepd;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;

/**
 * 设置新密码view
 */
public interface SetPasswordView extends BaseView {
     void onPasswordChanged(BaseMarker result);
}
