/*
 * Callbacks the profile presenter uses to hand the user record, a save result and the sex
 * dictionary to its screen; errors arrive through the inherited showError.
 */
package com.brimebex.buyer.ui.main.account.userinfo;

import com.google.gson.JsonObject;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.UserInfoBean;

public interface UserInfoView extends BaseView{
    void showUserInfo(UserInfoBean bean);

    void onSaveSuccess(BaseMarker t);

    void showSexOptions(JsonObject object);
}
