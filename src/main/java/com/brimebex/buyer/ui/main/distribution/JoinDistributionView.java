/*
 * Callback that the join presenter uses to report a successful join to its screen.
 */
package com.brimebex.buyer.ui.main.distribution;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;

public interface JoinDistributionView extends BaseView {

    /**
     * 加入达人成功
     */
    void onJoinSuccess(BaseMarker t);
}
