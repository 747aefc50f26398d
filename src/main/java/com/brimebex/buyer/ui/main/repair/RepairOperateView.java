/*
 * View side of RepairOperatePresenter: showLogger receives the log from either branch, and
 * showError receives any failure message.
 */
package com.brimebex.buyer.ui.main.repair;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.LoggerBean;

public interface RepairOperateView extends BaseView {
    void showLogger(LoggerBean bean);

    @Override
    void showError(String message);
}
