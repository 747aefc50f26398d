/*
 * Callbacks through which AfterSalesPresenter delivers list pages and shop info; errors arrive
 * through showError inherited from BaseView.
 */
package com.brimebex.buyer.ui.main.order.fragment;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.AfterSalesBean;
import com.brimebex.buyer.model.IMShopInfo;

import java.util.List;

public interface AfterSalesView extends BaseView {
    /** 拉取售后数据成功 */
    void showAfterSales(List<AfterSalesBean> data, boolean hasMore);
    /** 继续拉取售后数据成功 */
    void appendAfterSales(List<AfterSalesBean> data, boolean hasMore);
    /** 展示商户信息 */
    void showShopInfo(IMShopInfo imShopInfo);
}
