/*
 * Callback through which the presenter delivers one page of services and says whether more pages
 * remain.
 */
package com.brimebex.buyer.ui.main.findservice.recommendservicelist;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ProductListBean;

import java.util.List;

public interface RecommendServiceView extends BaseView {

    void onProductsLoaded(List<ProductListBean> products, boolean hasMorePages);

}
