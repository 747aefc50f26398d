/*
 * Callbacks that LawyerListPresenter uses to deliver a page of lawyers with a more-pages flag,
 * chat shop info for a supplier code, and error messages.
 */
package com.brimebex.buyer.ui.main.home.recommend;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ShopListBean;

import java.util.List;

public interface LawyerListView extends BaseView {
    void showLawyers(List<ShopListBean> datas, boolean isMorePage);

    void showImShopInfo(IMShopInfo iMShopInfo, String supplierCode);

    @Override
    void showError(String error);
}
