/*
 * Holds a full order view: contacts, fees, payment, status and dates, product lines, logistics,
 * invoice, delivery address, refund and repair codes and statuses, evaluation, attachments and
 * supplier info. Most values are strings, while nested beans carry the fees, products, logistics
 * and invoice.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {

    public String serialCode;
    public String supplierCode;
    public String orderCode;
    public String contactPhone;
    public String contactEmail;
    public OrderFeeRespBean orderFeeRespVo;
    public String paymentType;
    public String paymentTypeName;
    public String createDate;
    public String status;
    public String contactName;
    public List<OrderDetailRespBean> orderDetailRespVos;
    public String deliverDate;
    public String confirmDate;
    public OrderLogisticsBean orderLogisticsRespVo;
    public OrderInvoiceBean invoiceInfoVo;
    /**
     * Integer, so it may be null, while OrderInvoiceBean keeps its addressId as a primitive int.
     */
    public Integer addressId;
    public DeliverAddressBean deliverAddress;
    public String detailAddress;
    public String name;
    public String phone;
    public String email;
    public String needLogistics;//是否需要物流信息
    public String needDoc;
    public String cancelDate;
    public String payDate;
    public String remark;
    public String refundCode;
    public String repairCode;
    public String refundStatus;
    public String repairStatus;
    /**
     * Integer and nullable; unboxing a null countdown into an int throws NullPointerException.
     */
    public Integer countDownSeconds;//倒计时
    public String finishType;//完成方式

    public String evaluateDate;
    public String evaluateStatus;

    public List<PictureBean> allOrderAttachments;

    public SupplierInfoOrderBean supplierInfo;

}
