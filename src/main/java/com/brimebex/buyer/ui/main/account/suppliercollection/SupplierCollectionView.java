/*
 * Callbacks SupplierCollectionPresenter uses to deliver a loaded page with its has-next flag and
 * to report a finished deletion.
 */
package com.brimebex.buyer.ui.main.account.suppliercollection;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.SupplierCollectionBean;

import java.util.List;

public interface SupplierCollectionView extends BaseView {
    void showCollections(List<SupplierCollectionBean> collections, boolean hasNext);
    void onCollectionDeleted(BaseMarker baseMarker);
}
