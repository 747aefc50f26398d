/*
 * Callbacks for the verification screen: onPasswordInfo carries the fetched password details, and
 * onBaseSuccess signals that the submitted SMS code passed the server check.
 */
package com.brimebex.buyer.ui.main.account.changepd;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.PassWordBean;

/**
 * 验证码view
 */
public interface VerifyCodeView extends BaseView {
     void  onBaseSuccess(BaseMarker result);
     void  onPasswordInfo(PassWordBean password);

}
