/*
 * Callbacks SettingPresenter uses to deliver loaded settings and report a finished portrait save.
 */
package com.brimebex.buyer.ui.main.account.setting;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.SettingBean;

public interface SettingView extends BaseView {
    void showSettingInfo(SettingBean settingInfo);
    void onPortraitSaved(BaseMarker baseMarker);
}
