/*
 * Callbacks a sign-up screen implements to receive the submission result.
 */
package com.brimebex.buyer.ui.main.salon.signup;

import com.brimebex.buyer.model.SalonSignUpBean;

/*
 *SalonSignUpView
 *
 **/

public interface SalonSignUpView {

    void showSuccess(SalonSignUpBean bean);

    void showError(String err);
}
