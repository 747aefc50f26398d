/*
 * A service summary with code, title, cover, supplier name, city and practice years, an int
 * interview value and a market price string.
 */
package com.brimebex.buyer.model;

public class ServiceListBean {

    private String productCode;
    private String title;
    private PictureBean cover;
    private String supplierName;
    private String supplierPracticeCity;
    private int supplierPracticeYear;
    /**
     * A primitive int here, so it reads 0 when unset, unlike the nullable Integer in ServiceBean
     * and ProductInfoBean.
     */
    private int interview;
    private String marketPrice;

    public String getProductCode() {
        return productCode;
    }

    public String getTitle() {
        return title;
    }

    public PictureBean getCover() {
        return cover;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierPracticeCity() {
        return supplierPracticeCity;
    }

    public int getSupplierPracticeYear() {
        return supplierPracticeYear;
    }

    public int getInterview() {
        return interview;
    }

    public String getMarketPrice() {
        return marketPrice;
    }
}
