package com.brimebex.buyer.ui.main.salon.signupfinish;

import com.brimebex.buyer.model.SalonShareBean;

/**
 * Callbacks from SalonSignUpFinishPresenter to the screen, carrying either share data or an error
 * message.
 */
public interface SalonSignUpFinishView {
    void showShareInfo(SalonShareBean shareBean);

    void showShareError(String str);
}
