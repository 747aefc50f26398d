/*
 * View contract for the reset step: it reports success with the server's marker, or shows an error
 * message.
 */
package com.brimebex.buyer.ui.forgetpassword;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;

public interface ResetPasswordView extends BaseView{
    void onResetSuccess(BaseMarker marker);
    @Override
    void showError(String msg);
}
