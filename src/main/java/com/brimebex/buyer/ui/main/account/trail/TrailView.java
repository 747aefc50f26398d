/*
 * View contract for the trail screen: a presenter is attached, then lists of visit-date beans
 * arrive with an append flag.
 */
package com.brimebex.buyer.ui.main.account.trail;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.VisitDateBean;

import java.util.List;

public interface TrailView extends BaseView {

    void setPresenter(BaseMarker presenter);

    void showVisitDates(List<VisitDateBean> visitBeanList, boolean append);
}
