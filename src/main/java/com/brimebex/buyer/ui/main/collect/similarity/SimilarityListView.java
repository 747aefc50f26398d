package com.brimebex.buyer.ui.main.collect.similarity;

import com.brimebex.buyer.common.base.view.PagedView;
import com.brimebex.buyer.model.SimilarityListBean;

/**
 * Declares nothing itself. onSuccess, onMoreSuccess and onFailure come through PagedView.
 */
public interface SimilarityListView extends PagedView<SimilarityListBean> {
}
