package com.brimebex.buyer.ui.main.order;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ConfirmEnabledBean;
import com.brimebex.buyer.model.OrderDetailBean;

/**
 * 需求方订单详情View
 */

public interface OrderDetailView2 extends BaseView {
    /**
     * 显示订单详情
     *
     * @param orderDetail 订单详情
     */
    void showOrderDetail(OrderDetailBean orderDetail);

    /**
     * 显示错误信息
     *
     * @param msg 错误信息
     */
    @Override
    void showError(String msg);

    /**
     * 展示确认收货可否使用
     */
    void showConfirmEnabled(ConfirmEnabledBean enabledBean);

    /**
     * 得到删除订单结果
     */
    void onOrderDeleted(BaseMarker result);

    /**
     * 得到取消订单结果
     */
    void onOrderCancelled(BaseMarker result);
}
