/*
 * One product line in an order summary: count, unit, market and total prices all kept as strings,
 * plus category, region, scene, code and a cover PictureBean.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class OrderDetailInfosBean implements Serializable {

    public String num;
    public String price;
    public String categoryName;
    public String marketPrice;
    public String shareDescribe;
    public String totalPrice;
    public String regionName;
    public String title;
    public String totalMarketPrice;
    public String applicableScene;
    public String productCode;
    public PictureBean cover;
}
