/*
 * Joins the paged-list callbacks for CollectionBean pages with the submit callbacks for the
 * delete's BaseMarker result.
 */
package com.brimebex.buyer.ui.main.collect.del;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.PagedView;
import com.brimebex.buyer.common.base.view.SubmitView;
import com.brimebex.buyer.model.CollectionBean;

public interface DelCollectionView extends PagedView<CollectionBean>, SubmitView<BaseMarker> {
}
