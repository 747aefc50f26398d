/*
 * Receives service pages from ShopServicePresenter, along with the messages of its failed
 * requests.
 */
package com.brimebex.buyer.ui.main.shop;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ServiceBean;

import java.util.List;

/**
 * 店铺服务视图接口
 *
 */

public interface ShopServiceView extends BaseView {

    /**
     * 显示店铺服务列表
     * @param serviceList
     * @param hasMore
     */
    void showServices(List<ServiceBean> serviceList, boolean hasMore);

    @Override
    void showError(String message);

}
