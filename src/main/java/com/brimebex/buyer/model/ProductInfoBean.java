/*
 * Product details: code, title, string prices, scene text, sale and collect counts and a carousel
 * of pictures. It can be serialized only because the PictureBean values it holds are Serializable
 * as well.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class ProductInfoBean implements Serializable {

    /**
     * cover, interview and link are public with no getters, so callers read them directly;
     * interview is an Integer and may be null.
     */
    public PictureBean cover;
    public Integer interview;
    public String link;
    private String productCode;
    private String title;
    private String price;
    private String marketPrice;
    private String applicableScene;
    private int saleNum;
    private int collectNum;
    private List<PictureBean> carousels;

    public String getProductCode() {
        return productCode;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getApplicableScene() {
        return applicableScene;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public List<PictureBean> getCarousels() {
        return carousels;
    }
}
