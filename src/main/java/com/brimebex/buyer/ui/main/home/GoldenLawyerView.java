/*
 * Screen callback for GoldenLawyerPresenter, adding showGoldenLawyer to BaseView.
 */
package com.brimebex.buyer.ui.main.home;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.GoldenLawyerBean;

public interface GoldenLawyerView extends BaseView {
    void showGoldenLawyer(GoldenLawyerBean bean);
}
