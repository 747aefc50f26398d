/*
 * Callback contract that takes one page of ServiceBean items and whether another page follows.
 */
package com.brimebex.buyer.ui.hx;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ServiceBean;

import java.util.List;

public interface ServiceListView extends BaseView {
    void showServiceList(List<ServiceBean> list, boolean hasNextPage);
}
