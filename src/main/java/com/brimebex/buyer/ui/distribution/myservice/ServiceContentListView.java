package com.brimebex.buyer.ui.distribution.myservice;

import com.brimebex.buyer.common.base.view.PagedView;
import com.brimebex.buyer.model.ServiceContentListBean;

/**
 * @Description:服务内容
 */
public interface ServiceContentListView extends PagedView<ServiceContentListBean> {

}
