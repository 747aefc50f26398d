/*
 * Callbacks for ShopSearchPresenter: a page of shops with a flag for further pages, and one shop's
 * details together with its supplier code.
 */
package com.brimebex.buyer.ui.main.search.fragment;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ShopListBean;

import java.util.List;

public interface ShopSearchView extends BaseView {
    void showShops(List<ShopListBean> list, boolean hasNext);
    void showShopInfo(IMShopInfo imShopInfo, String supplierCode);
}
