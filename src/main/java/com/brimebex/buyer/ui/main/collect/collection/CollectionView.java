/*
 * Callbacks through which CollectionPresenter hands results and error messages back to the screen,
 * with one success and one error method for each kind of request.
 */
package com.brimebex.buyer.ui.main.collect.collection;

import com.brimebex.buyer.model.CollectionBean;
import com.brimebex.buyer.model.ProductCategoryBean;

import java.util.List;

public interface CollectionView {
    void showCollections(CollectionBean r);

    void showCategories(List<ProductCategoryBean> r);

    void showMoreCollections(CollectionBean r);

    void showLoadError(String message);

    void showMoreError(String message);

    void showCategoryError(String message);

    void showDeleteError(String message);

    void onCollectionsDeleted();
}
