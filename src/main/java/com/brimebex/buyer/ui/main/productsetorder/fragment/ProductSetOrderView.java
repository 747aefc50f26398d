package com.brimebex.buyer.ui.main.productsetorder.fragment;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ProductSetOrderDetailBean;

import java.util.List;

/**
 * 订单列表
 */
public interface ProductSetOrderView extends BaseView {
    /**
     * 展示一页订单
     * @param orders 订单列表
     * @param hasMore 是否有更多数据
     */
    void showOrders(List<ProductSetOrderDetailBean> orders, boolean hasMore);
}
