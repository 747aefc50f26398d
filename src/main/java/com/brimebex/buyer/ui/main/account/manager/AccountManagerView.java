/*
 * Callbacks the presenter uses to return network results to the screen. Errors go through the
 * showError method inherited from BaseView.
 */
package com.brimebex.buyer.ui.main.account.manager;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.SettingBean;

public interface AccountManagerView extends BaseView {

    /**
     * 设置加载完成
     *
     * @param settingBean 设置数据
     */
    void onSettingsLoaded(SettingBean settingBean);

    void onLogoutSuccess(BaseMarker baseMarker);

    void onWeChatUnbound(BaseMarker baseMarker);

    void onWeChatBound(BaseMarker baseMarker);

}
