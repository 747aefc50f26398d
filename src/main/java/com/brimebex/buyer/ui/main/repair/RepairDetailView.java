/*
 * Callbacks that RepairDetailPresenter invokes when each of its three load requests succeeds, plus
 * showError for any of their failures.
 */
package com.brimebex.buyer.ui.main.repair;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.RepairDetailBean;

public interface RepairDetailView extends BaseView {
    void showRepairDetail(RepairDetailBean detail);

    void showShopInfo(IMShopInfo shopInfo);

    void showRepairStatus(BaseMarker repairStatus);

    @Override
    void showError(String message);
}
