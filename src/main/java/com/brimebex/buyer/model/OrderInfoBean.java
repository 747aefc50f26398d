/*
 * Summarizes an order: contacts, pay date, supplier, payment type, total and income as strings,
 * finish type, source, creation date and its OrderDetailInfosBean lines.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class OrderInfoBean implements Serializable {

    public String contactPhone;
    public String contactName;
    public String contactEmail;
    public String payDate;
    public String supplierName;
    public String paymentType;
    public String supplierCode;
    public String totalPrice;
    public String orderCode;
    public String finishType;
    public String createDate;
    public String source;
    public String totalIncome;
    public List<OrderDetailInfosBean> orderDetailInfos;

}
