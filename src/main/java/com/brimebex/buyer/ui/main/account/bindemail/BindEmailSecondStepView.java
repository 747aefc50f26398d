/*
 * Callbacks a second-step screen receives: one after a code is resent, one after binding succeeds.
 */
package com.brimebex.buyer.ui.main.account.bindemail;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.EmailBean;

public interface BindEmailSecondStepView extends BaseView {
  void onEmailSent(EmailBean email);

  void onCodeVerified(BaseMarker marker);
}
