/*
 * Callbacks an OrderCancelPresenter uses for the reasons object, a completed cancellation or a
 * failure message.
 */
package com.brimebex.buyer.ui.main.order;

import com.google.gson.JsonObject;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;

public interface OrderCancelView extends BaseView {
    void showCancelReasons(JsonObject jsonObject);

    @Override
    void showError(String errorMsg);

    void onCancelSuccess(BaseMarker baseBean);
}
