package com.brimebex.buyer.ui.main.shop;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.MoreGroupBean;

/**
 * 选择服务分组
 *
 */

public interface ShopGroupView extends BaseView {

    /**
     * 显示分组
     *
     * @param moreGroupBean
     */
    void showGroups(MoreGroupBean moreGroupBean);

}
