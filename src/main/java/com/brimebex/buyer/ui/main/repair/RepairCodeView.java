/*
 * Callback contract through which a presenter delivers a repair code or an error message.
 */
package com.brimebex.buyer.ui.main.repair;

import com.brimebex.buyer.common.base.view.BaseView;

public interface RepairCodeView extends BaseView {
    @Override
    void showError(String message);

    void onRepairCodeLoaded(String repairCode);
}
