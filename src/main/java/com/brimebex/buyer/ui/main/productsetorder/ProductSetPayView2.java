/*
 * Callbacks for the product-set payment presenter. showPayDetail and showPaySummary receive the
 * same bean type from the same request, and onPayOrderResult also gets back the orderPay value
 * that was sent.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.OfflineRemittanceDetailBean;
import com.brimebex.buyer.model.PayRespBean;
import com.brimebex.buyer.model.ProductSetPayDetailBean;

public interface ProductSetPayView2 extends BaseView {

    void showOfflineRemittance(OfflineRemittanceDetailBean data);

    void onPayOrderResult(PayRespBean data,int orderPay);

    void showPayDetail(ProductSetPayDetailBean data);

    void showPaySummary(ProductSetPayDetailBean data);
}
