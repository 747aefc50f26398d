/*
 * Callback through which the product search presenter delivers a page of products and whether
 * another page follows.
 */
package com.brimebex.buyer.ui.main.search.fragment;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ProductListBean;

import java.util.List;

public interface ProductSearchView extends BaseView {
    void showProducts(List<ProductListBean> list, boolean hasNext);
}
