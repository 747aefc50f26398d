/*
 * Callbacks an OrderOperatePresenter uses for a completed operation or a failure message.
 */
package com.brimebex.buyer.ui.main.order;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;

public interface OrderOperateView extends BaseView {
    @Override
    void showError(String errorMsg);

    void onOperationSuccess(BaseMarker baseBean);
}
