/*
 * Callback through which a presenter hands a loaded list of lawyers, plus a loadMore flag, to its
 * screen.
 */
package com.brimebex.buyer.ui.main.home.view;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.GoldenLawyerBean;

import java.util.List;

public interface GoldenLawyerView extends BaseView {
    void showLawyers(List<GoldenLawyerBean> lawyers, boolean loadMore);
}
