/*
 * View contract for the SMS step: onSmsSent reports a resent code, and SubmitView success reports
 * a verified one.
 */
package com.brimebex.buyer.ui.forgetpassword;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.SubmitView;
import com.brimebex.buyer.model.SmsAuthBean;

public interface SmsCodeView extends SubmitView<BaseMarker>{
    void onSmsSent(SmsAuthBean authBean);
}
