/*
 * Callback the detail presenter uses to deliver fetched shop info to the screen.
 */
package com.brimebex.buyer.ui.main.home.lawyercase;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.IMShopInfo;

public interface CaseDetailView extends BaseView {

    void onShopInfo(IMShopInfo shopInfo);
}
