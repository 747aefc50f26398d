/*
 * Gathers an order's status codes, finish and close types for the order, refund and repair,
 * payment type, fee breakdown and countdown. The Integer fields, such as changePrice and the
 * reapply values, may be null.
 */
package com.brimebex.buyer.model;

public class OrderStatusBean{

    public String refundCloseType;
    public Integer repairReapply;
    public String orderStatus;
    public String orderFinishType;
    public String paymentTypeName;
    public String evaluateStatus;
    public String paymentType;
    public String refundFinishType;
    public String refundStatus;
    public String repairStatus;
    public Integer changePrice;
    public String repairCloseType;
    public OrderStatusFeeBean orderFeeRespVo;
    public Integer refundReapply;
    public Integer countDownSeconds;
}
