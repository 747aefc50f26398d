/*
 * Callbacks an OrderPayPresenter uses to report a payment reply, the order status for a load or
 * for a check, and error messages to the screen.
 */
package com.brimebex.buyer.ui.main.order;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.OrderStatusBean;
import com.brimebex.buyer.model.PayRespBean;

public interface OrderPayView extends BaseView{

    void showPayResult(PayRespBean payResp, int payType);

    void showOrderStatus(OrderStatusBean orderStatus);

    /**
     * 显示错误信息
     *
     * @param msg 错误信息
     */
    @Override
    void showError(String msg);

    void showCheckedStatus(OrderStatusBean orderStatus);
}
