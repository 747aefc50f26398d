/*
 * Callbacks driven by the keyword search presenter: paged products and shops arrive with a hasMore
 * flag, categories and skills arrive as plain lists, and errors go through showError inherited
 * from BaseView.
 */
package com.brimebex.buyer.ui.main.search;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.model.ProductListBean;
import com.brimebex.buyer.model.ShopListBean;
import com.brimebex.buyer.model.ShopSkillBean;

import java.util.List;

public interface KeywordSearchView extends BaseView {
    void showProducts(List<ProductListBean> data, boolean hasMore);

    void showShops(List<ShopListBean> data, boolean hasMore);

    void showCategories(List<HomeCategoryBean> data);

    void showSkills(List<ShopSkillBean> data);
}
