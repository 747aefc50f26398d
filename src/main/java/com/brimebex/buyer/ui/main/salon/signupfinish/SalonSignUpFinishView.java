/*
 * Callbacks through which the presenter returns a salon share config or a share error message.
 */
package com.brimebex.buyer.ui.main.salon.signupfinish;

import com.brimebex.buyer.model.ProductSetShareConfigBean;

public interface SalonSignUpFinishView {
    void showShareInfo(ProductSetShareConfigBean shareBean);

    void showShareError(String str);
}
