/*
 * View for the promotion order list; its body is empty, so every callback comes from PagedView
 * typed with SeoOrderListBean.
 */
package com.brimebex.buyer.ui.distribution.promotion.promotionorder;

import com.brimebex.buyer.common.base.view.PagedView;
import com.brimebex.buyer.model.SeoOrderListBean;

public interface SeoOrderListView extends PagedView<SeoOrderListBean> {
}
