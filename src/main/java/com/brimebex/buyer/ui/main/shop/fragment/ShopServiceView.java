/*
 * Declares the callback a screen implements to receive one page of services and whether another
 * page follows.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ServiceBean;

import java.util.List;

public interface ShopServiceView extends BaseView {

    void showServices(List<ServiceBean> services, boolean isHasNext);
}
