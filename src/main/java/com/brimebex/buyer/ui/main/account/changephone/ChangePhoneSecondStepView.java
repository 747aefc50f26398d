/*
 * Callbacks the second-step presenter drives: the captcha image URL, flow data after the captcha
 * passes, and the result after the SMS code passes.
 */
package com.brimebex.buyer.ui.main.account.changephone;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ChangePhoneBean;

public interface ChangePhoneSecondStepView extends BaseView {
    void showCaptcha(String url);

    void onFlowStarted(ChangePhoneBean resp);

    void onSuccess(BaseMarker baseMarker);
}
