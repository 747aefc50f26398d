package com.brimebex.buyer.ui.main.order;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.OrderStatusBean;

/**
 * View for OrderStatusPresenter; showProductName receives the String response body as it arrives.
 */
public interface OrderStatusView extends BaseView{
    /**
     * 显示订单状态
     *
     * @param orderStatus 订单状态
     */
    void showOrderStatus(OrderStatusBean orderStatus);

    /**
     * 显示错误信息
     *
     * @param msg 错误信息
     */
    @Override
    void showError(String msg);

    /**
     * 显示商品型号
     * @param productString 商品型号
     */
    void showProductName(String productString);
}
