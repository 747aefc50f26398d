/*
 * Callback through which the detail presenter hands a fetched lecture to the screen; showError
 * comes from BaseView.
 */
package com.brimebex.buyer.ui.main.home.video.detail;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.WBClassVideoDetailBean;

public interface VideoPlayDetailView extends BaseView {
    void showDetail(WBClassVideoDetailBean data);
}
