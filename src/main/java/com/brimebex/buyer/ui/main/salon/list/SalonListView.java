package com.brimebex.buyer.ui.main.salon.list;

import com.brimebex.buyer.common.base.view.PagedView;
import com.brimebex.buyer.model.SalonListBean;

/*
 *SalonListView
 *
 **/

public interface SalonListView extends PagedView<SalonListBean> {

}
