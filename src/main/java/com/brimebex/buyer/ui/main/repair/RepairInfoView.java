/*
 * Receives the reply to RepairInfoPresenter's post through showStatus; errors arrive through the
 * inherited showError.
 */
package com.brimebex.buyer.ui.main.repair;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;

public interface RepairInfoView extends BaseView {
    void showStatus(BaseMarker marker);
}
