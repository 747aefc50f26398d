/*
 * Serializable repair detail joining supplier, ordered products, apply info, order data and
 * attachments.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class RepairDetailBean implements Serializable {
    public String supplierCode;
    public String supplierName;
    public List<OrderProductDetailBean> orderProductDetails;
    public ApplyInfoBean applyInfo;
    public String orderPrice;
    public String orderPayDate;
    public String orderCode;
    /**
     * This address text is held separately from refundAddressVo; nothing here keeps the two
     * consistent.
     */
    public String refundAddress;
    public List<PictureBean> deliverAttachments;    // 附件
    public DeliverAddressBean refundAddressVo;      // 退货地址
    public int needLogistics;
    public int needDoc;
}
