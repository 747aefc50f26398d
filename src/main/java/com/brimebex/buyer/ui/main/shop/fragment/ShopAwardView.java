/*
 * Declares the callbacks a screen implements to receive a loaded award list or an error message.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.AwardBean;

import java.util.List;

public interface ShopAwardView extends BaseView {

    void showAwards(List<AwardBean> awards);

    @Override
    void showError(String msg);
}
