package com.brimebex.buyer.ui.main.mine;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.MineBean;
import com.brimebex.buyer.model.SettingBean;

/**
 * Callback from MinePresenter with the personal centre and the member settings it shows.
 */
public interface MineView extends BaseView {
    void showMineData(MineBean mineBean, SettingBean settingBean);
}
