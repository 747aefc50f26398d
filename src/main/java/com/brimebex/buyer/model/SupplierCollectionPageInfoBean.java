/*
 * Serializable wrapper that holds one page of supplier collections in a PagingBean, with a plain
 * getter and setter.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class SupplierCollectionPageInfoBean implements Serializable {
    /**
     * Null until set; callers must check it before reading the page.
     */
    private PagingBean<SupplierCollectionBean> supplierCollectionPageInfo;

    public PagingBean<SupplierCollectionBean> getSupplierCollectionPageInfo() {
        return supplierCollectionPageInfo;
    }

    public void setSupplierCollectionPageInfo(PagingBean<SupplierCollectionBean> supplierCollectionPageInfo) {
        this.supplierCollectionPageInfo = supplierCollectionPageInfo;
    }
}
