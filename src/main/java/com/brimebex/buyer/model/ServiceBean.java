/*
 * A service listing: code, title, cover picture, string prices, category, scene, sale count and
 * region. It is Serializable and holds a SupplierplusBean as well as a PictureBean.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ServiceBean implements Serializable {

    /**
     * These four fields are public with no accessors; isCheck is the one mutable flag and starts
     * false, and interview, an Integer, may be null.
     */
    public SupplierplusBean supplierInfo;
    public String city;
    public Integer interview;
    public boolean isCheck;
    private String productCode;
    private String title;
    private PictureBean cover;
    private String price;
    private String marketPrice;
    private String category;
    private String applicableScene;
    private int saleNum;
    private String serverRegion;

    public String getProductCode() {
        return productCode;
    }

    public String getTitle() {
        return title;
    }

    public PictureBean getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getCategory() {
        return category;
    }

    public String getApplicableScene() {
        return applicableScene;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public String getServerRegion() {
        return serverRegion;
    }
}
