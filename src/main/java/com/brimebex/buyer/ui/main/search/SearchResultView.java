/*
 * Callbacks for the search result presenter: paged services, products and shops, each with a
 * hasMore flag, and shop IM info paired with the supplier code it was requested for.
 */
package com.brimebex.buyer.ui.main.search;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ProductListBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.ShopListBean;

import java.util.List;

public interface SearchResultView extends BaseView {
    void showServices(List<ServiceBean> data, boolean hasMore);

    void showProducts(List<ProductListBean> data, boolean hasMore);

    void showShops(List<ShopListBean> data, boolean hasMore);

    /**
     * supplierCode is the value passed to loadShopInfo, even when it was empty and left out of the
     * request.
     */
    void showShopInfo(IMShopInfo data, String supplierCode);
}
