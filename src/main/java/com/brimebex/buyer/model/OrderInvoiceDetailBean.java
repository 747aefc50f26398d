/*
 * Holds one order's invoice request state: audit status, remark and dates, qualification and
 * invoice details, receiver details, a logistics link, the fee string, plus instant and fee detail
 * lists.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class OrderInvoiceDetailBean implements Serializable {

    public String auditRemark;
    public QualificationDetailBean qualificationDetail;
    public String logisticsQueryUrl;
    public String auditStatus;
    public InvoiceBean invoiceDetail;
    public String invoiceFee;
    public ReceiverDetailBean receiveDetail;
    public String orderCode;
    public String createDate;
    public String auditDate;
    public String auditStatusName;
    public List<InstantDetailBean> instantDetail;
    public List<InvoiceFeeBean> feeDetail;
}
