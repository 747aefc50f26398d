/*
 * Serializable payment-page data for a product-set order: price, payment URL, countdown, order
 * identifiers and status, and nested offline-payment information.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ProductSetPayDetailBean implements Serializable {
    public String channelType;
    public long countDownSeconds;
    public String orderType;
    public String price;
    public String url;
    public String saleType;
    public String orderCode;
    public String name;//产品名称
    public String orderStatus; // 订单状态
    public OfflinePayInfoBean offlinePayInfo;//线下付款信息
}
