/*
 * Callback through which ServicePresenter delivers a page of services and whether more pages
 * follow.
 */
package com.brimebex.buyer.ui.main.home.recommend;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ProductListBean;

import java.util.List;

public interface ServiceListView extends BaseView {
    void showServices(List<ProductListBean> datas, boolean isMorePage);
}
