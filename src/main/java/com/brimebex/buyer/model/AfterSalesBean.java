/*
 * Carries one order's after-sales view: order, refund, repair and supplier codes, several
 * statuses, the supplier's portrait, the ordered products and two money totals. The statuses are
 * strings, so they must be compared with text such as "0" rather than with ints. The totals use
 * BigDecimal, so amounts keep their exact decimal places.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class AfterSalesBean implements Serializable{

    /**
     * orderCode : 66666666666666666
     * refundCode :
     * repairCode :
     * supplierCode : 222222222222222222
     * evaluateStatus : 0
     * status : 1
     * refundStatus : 0
     * repairStatus : 0
     * createDate : 2018-07-10 15:16:50
     * supplierName : apple
     * supplierPortrait : {"attachmentId":1,"name":"README.md","description":""}
     * orderProductListRespVos : [{"orderProductId":1,"orderId":1,"orderCode":"66666666666666666","status":0,"statusName":"待付款/未付款","productId":111111,"productCode":"11111111","productName":"测试商品11111111","productModel":"商品模型","productAttachment":{"attachmentId":1,"name":"README.md","description":""},"invoiceFlag":1,"invoiceDate":"2018-08-17","repairFlag":1,"repairDate":"2018-08-17","returnFlag":1,"returnDate":"2018-08-17","exchangeFlag":1,"exchangeDate":"2018-08-17","evaluationFlag":1,"evaluationDate":"2018-08-17","note":"","validDate":"2018-08-17","createDate":"2018-08-17 16:19:56","platformName":""}]
     */

    public String orderCode;
    public String refundCode;
    public String repairCode;
    public String supplierCode;
    public String evaluateStatus;
    public String status;
    public String refundStatus;
    public String repairStatus;
    public String createDate;
    public String supplierName;
    public PictureBean supplierPortrait;
    /**
     * Each entry is a full OrderProductBean, so the product list carries per-product flags and
     * dates and not just names.
     */
    public List<OrderProductBean> orderProductListRespVos;
    /**
     * Both totals stay null unless they are set, since a BigDecimal field has no default zero; sum
     * or format them only after a null check.
     */
    public BigDecimal totalPrice;
    public BigDecimal totalIncome;
}
