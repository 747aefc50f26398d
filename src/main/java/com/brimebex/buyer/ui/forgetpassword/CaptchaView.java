/*
 * View contract for the captcha step: it shows the captcha image URL and a captcha-specific error,
 * and takes submit success as an SmsAuthBean.
 */
package com.brimebex.buyer.ui.forgetpassword;

import com.brimebex.buyer.common.base.view.SubmitView;
import com.brimebex.buyer.model.SmsAuthBean;

public interface CaptchaView extends SubmitView<SmsAuthBean>{
    void showCaptchaImage(String imageUrl);
    void showCaptchaError(String msg);

}
