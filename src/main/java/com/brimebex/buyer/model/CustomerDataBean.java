/*
 * One customer row with member id, name, status, order date, commission type and the order and
 * commission amounts, all read-only. Amounts and dates are kept as strings, so any arithmetic or
 * date logic needs parsing first.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class CustomerDataBean {

    private int memberId;
    private String customerName;
    private String joinDistribution;
    private String status;
    private String orderDate;
    private String commissionOrderType;
    private String orderAmount;
    private String commissionAmount;
    /**
     * Sub-customers use this same type, so rows can nest to any depth. Code walking them must
     * handle a null list, since the field has no initializer.
     */
    private List<CustomerDataBean> subCustomerDataList;

    public int getMemberId() {
        return memberId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getJoinDistribution() {
        return joinDistribution;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getCommissionOrderType() {
        return commissionOrderType;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public List<CustomerDataBean> getSubCustomerDataList() {
        return subCustomerDataList;
    }
}
