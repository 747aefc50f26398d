/*
 * Callbacks through which PaymentDetailsPresenter delivers replaced, appended or failed payment
 * detail pages.
 */
package com.brimebex.buyer.ui.distribution.settlement.paymentdetails;

import com.brimebex.buyer.model.PaymentDetailsBean;

public interface PaymentDetailsView {

    void showDetails(PaymentDetailsBean bean);

    void showMoreDetails(PaymentDetailsBean bean);

    void showLoadError(String msg);


}
