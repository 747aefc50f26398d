/*
 * Contract that a team list screen implements to receive paged SeoListBean results.
 */
package com.brimebex.buyer.ui.distribution.promotion.team;

import com.brimebex.buyer.common.base.view.PagedView;
import com.brimebex.buyer.model.SeoListBean;

public interface TeamSeoListView extends PagedView<SeoListBean> {
}
