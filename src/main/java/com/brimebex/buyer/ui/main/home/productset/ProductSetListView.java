/*
 * Callbacks for the list presenter: either a page of product sets with a has-more flag, or an
 * error message.
 */
package com.brimebex.buyer.ui.main.home.productset;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ProductSetBean;

import java.util.List;

public interface ProductSetListView extends BaseView {
   void showProductSets(List<ProductSetBean> products,boolean hasMore);
   @Override
   void showError(String errorMsg);
}
