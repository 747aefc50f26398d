package com.brimebex.buyer.ui.main.shop;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ShopDetailBean;

/**
 * 店铺信息视图接口
 */

public interface ShopInfoView extends BaseView {

    /**
     * 显示店铺详情
     * @param shopDetailBean
     */
    void showShopDetail(ShopDetailBean shopDetailBean);

    /**
     * 显示店铺状态
     * @param status
     */
    void showStatus(int status, int groupId);
}
