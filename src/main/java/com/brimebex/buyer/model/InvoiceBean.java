package com.brimebex.buyer.model;

import java.io.Serializable;

public class InvoiceBean implements Serializable{


    /**
     * orderInvoiceId : 10003
     * invoiceTitle :
     * invoiceType : 0
     * invoiceTypeName : 增值税专用发票
     * invoiceContent : 0
     * invoiceContentName : 印花费
     * orderDetail : 11111111
     * auditStatus : 0
     * auditStatusName : 待审核
     */

    public int orderInvoiceId;
    public String invoiceTitle;
    public String invoiceType;
    public String invoiceTypeName;
    public String invoiceContent;
    public String invoiceContentName;
    /**
     * 发票专用章明细
     */
    public String orderDetail;
    /**
     * 审核状态 0：待审核 1：审核通过 2：审核拒绝
     */
    public String auditStatus;
    /**
     * This is display text for auditStatus. Branch on the code, not on this name.
     */
    public String auditStatusName;
}
