/*
 * Callbacks that ShopDetailPresenter uses to hand the screen shop details, service pages, the
 * collected status, IM shop info and groups. Also provides getSupplierCode, which the presenter
 * reads when building a service-list request.
 */
package com.brimebex.buyer.ui.main.shop;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.MoreGroupBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.ShopDetailBean;

import java.util.List;

/**
 * 店铺整合视图接口
 *
 */

public interface ShopDetailView extends BaseView {

    /**
     * 显示店铺详情
     * @param shopDetailBean
     */
    void showShopDetail(ShopDetailBean shopDetailBean);
    /**
     * 显示店铺服务列表
     * @param serviceList
     * @param hasMore
     */
    void showServices(List<ServiceBean> serviceList, boolean hasMore);

    /**
     * 显示店铺状态
     * @param status
     */
    void showStatus(int status, int groupId);

    void showIMShopInfo(IMShopInfo imShopInfo);

    void showGroups(MoreGroupBean groupBeans);

    /**
     * Receives the failure message of every ShopDetailPresenter request except the logging ones.
     */
    @Override
    void showError(String msg);

    String getSupplierCode();
}
