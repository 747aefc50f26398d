/*
 * Declares the callbacks a screen implements to receive a supplier's skill data or an error
 * message.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.SkillBean;

public interface ShopSkillView extends BaseView {

    void showSkill(SkillBean skillBean);

    @Override
    void showError(String msg);
}
