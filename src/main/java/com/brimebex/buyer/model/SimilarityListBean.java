/*
 * A page of ProductListBean items plus a last-page flag read through isLastPage().
 */
package com.brimebex.buyer.model;

import java.util.List;

public class SimilarityListBean {

    private boolean isLastPage;
    private List<ProductListBean> list;

    public boolean isLastPage() {
        return isLastPage;
    }

    public List<ProductListBean> getList() {
        return list;
    }
}
