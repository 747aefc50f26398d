/*
 * Combines a product's info, its supplier rating and supplier details, and a collect value for the
 * product detail view.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

/**
 *
 * 产品详情实体类
 *
 */
public class ProductDetailBean implements Serializable{

    private SupplierRatingBean supplierRating;
    private ProductInfoBean productInfo;

    /**
     * Integer, so it may be null; unboxing a null value into an int throws NullPointerException.
     */
    private Integer collect;

    /**
     * Reached through getSupplierInfoBean and setSupplierInfoBean, so code that matches by bean
     * property sees supplierInfoBean, while code that matches by field sees supplierInfo.
     */
    private ShopDetailBean supplierInfo;


    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfoBean productInfo) {
        this.productInfo = productInfo;
    }


    public SupplierRatingBean getSupplierRating() {
        return supplierRating;
    }

    public void setSupplierRating(SupplierRatingBean supplierRating) {
        this.supplierRating = supplierRating;
    }

    public Integer getCollect() {
        return collect;
    }

    public void setCollect(Integer collect) {
        this.collect = collect;
    }

    public ShopDetailBean getSupplierInfoBean() {
        return supplierInfo;
    }

    public void setSupplierInfoBean(ShopDetailBean supplierInfoBean) {
        this.supplierInfo = supplierInfoBean;
    }

}
