/*
 * Screen contract for the case list: it receives each loaded page along with a flag saying whether
 * more pages remain.
 */
package com.brimebex.buyer.ui.main.home.lawyercase;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.SampleBean;

import java.util.List;

public interface CaseListView extends BaseView {

    void showCases(List<SampleBean> sampleList, boolean hasMore);

    @Override
    void showError(String message);
}
