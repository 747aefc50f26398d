/*
 * One order in a list: supplier name, code and portrait, fee breakdown, status codes for order,
 * refund, repair and evaluation, creation date and its product lines.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class OrderListBean {

    public String supplierName;
    public OrderFeeRespBean orderFeeRespVo;
    public String supplierCode;
    public String repairCode;
    public String createDate;
    public String refundCode;
    public String status;
    public PictureBean supplierPortrait;
    public String orderCode;
    public String refundStatus;
    public String evaluateStatus;
    public String repairStatus;
    public List<OrderProductBean> orderProductListRespVos;

}
