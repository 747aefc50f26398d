/*
 * View callbacks for the first step, receiving the result of sending a code.
 */
package com.brimebex.buyer.ui.main.account.bindemail;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.EmailBean;

public interface BindEmailFirstStepView extends BaseView {


  void onEmailSent(EmailBean email);
}
