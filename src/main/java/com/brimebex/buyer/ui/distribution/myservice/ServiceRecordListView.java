package com.brimebex.buyer.ui.distribution.myservice;

import com.brimebex.buyer.common.base.view.PagedView;
import com.brimebex.buyer.model.ServiceRecordListBean;

/**
 * @Description:服务记录
 */
public interface ServiceRecordListView extends PagedView<ServiceRecordListBean> {

}
