/*
 * Serializable result of submitting a product-set order, carrying the created order's identifiers
 * and price, matched customer details and an int status code.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ProductSetOrderResultBean implements Serializable {
    public String customerId;
    public String customerName;//公司名称
    public String mobile;//移动电话
    public String license;//证照号码
    public String orderCode;
    public String orderId;
    public String price;
    public int code;//1:存在同名客户（不走提交订单） 2:存在同名客户（重复提交） 200:请求成功
}
