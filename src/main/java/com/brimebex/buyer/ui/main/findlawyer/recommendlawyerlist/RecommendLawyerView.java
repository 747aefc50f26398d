/*
 * Callbacks from RecommendLawyerPresenter: a page of lawyers with a flag for further pages, shop
 * info for chat, and error text, where showError redeclares the BaseView method.
 */
package com.brimebex.buyer.ui.main.findlawyer.recommendlawyerlist;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ShopListBean;

import java.util.List;

public interface RecommendLawyerView extends BaseView{
    void showShopInfo(IMShopInfo shopInfo, String supplierCode);

    void showLawyers(List<ShopListBean> data, boolean hasMore);

    @Override
    void showError(String message);
}
