/*
 * One product in a list, with price and cover as strings, region and location names, supplier data
 * and a collect count. Its public fields can be read directly, and the getters cover only code,
 * price, cover, title, interview and collectNum.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

/**
 *
 * 产品列表实体类
 *
 */
public class ProductListBean implements Serializable {

    public String productCode;
    public String serviceYear;
    public Integer saleNum;
    public String price;
    public String coverPicture;
    public String category;
    public String regionCitys;
    public String applicableScene;
    public String provinceName;
    public String cityName;
    public String districtName;
    public String title;
    public SupplierplusBean supplierInfo;
    public String supplierName;//服务商名称
    /**
     * Integer and nullable, like saleNum; unboxing a null getInterview() result into an int throws
     * NullPointerException.
     */
    public Integer interview;//是否可预约面谈
    public String lawyer;//是否是律师接单
    public int collectNum;

    public String getProductCode() {
        return productCode;
    }

    public String getPrice() {
        return price;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getTitle() {
        return title;
    }

    public Integer getInterview() {
        return interview;
    }

    public int getCollectNum() {
        return collectNum;
    }
}
