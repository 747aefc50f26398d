/*
 * Holds a product's title, service scope, price, market price and total as strings, plus its
 * attachments.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class OrderProductDetailBean implements Serializable {

    public String productTotalPrice;
    public String productMarketPrice;
    public String serviceScope;
    public String productPrice;
    public String productTitle;
    public List<PictureBean> attachments;
}
