/*
 * Declares the callbacks a screen implements to receive a supplier's work list or an error
 * message.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.WorkBean;

import java.util.List;

public interface ShopWorkView extends BaseView {

    void showWorks(List<WorkBean> works);

    @Override
    void showError(String msg);
}
