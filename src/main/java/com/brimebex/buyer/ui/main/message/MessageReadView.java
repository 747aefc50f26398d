package com.brimebex.buyer.ui.main.message;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;

/**
 * Callback from MessageReadPresenter once the notices are marked read.
 */
public interface MessageReadView extends BaseView {
    void onMarkReadSuccess(BaseMarker marker);
}
