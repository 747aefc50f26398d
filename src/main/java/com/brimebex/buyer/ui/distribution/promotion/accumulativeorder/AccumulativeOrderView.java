package com.brimebex.buyer.ui.distribution.promotion.accumulativeorder;

import com.brimebex.buyer.common.base.view.PagedView;
import com.brimebex.buyer.model.SeoAcuListBean;

/**
 * This interface declares nothing itself. onSuccess, onMoreSuccess and onFailure are inherited
 * through PagedView.
 */
public interface AccumulativeOrderView extends PagedView<SeoAcuListBean> {}
