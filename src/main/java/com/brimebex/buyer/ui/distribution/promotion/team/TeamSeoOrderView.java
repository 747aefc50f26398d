/*
 * Contract that a team order screen implements to receive paged SeoOrderListBean results.
 */
package com.brimebex.buyer.ui.distribution.promotion.team;

import com.brimebex.buyer.common.base.view.PagedView;
import com.brimebex.buyer.model.SeoOrderListBean;

public interface TeamSeoOrderView extends PagedView<SeoOrderListBean> {
}
