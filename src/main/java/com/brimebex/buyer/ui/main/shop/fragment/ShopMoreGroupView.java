/*
 * Declares the callback a screen implements to receive the featured-group result of
 * ShopMoreGroupPresenter.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.MoreGroupBean;

public interface ShopMoreGroupView extends BaseView {

    void showMoreGroups(MoreGroupBean moreGroupBean);
}
