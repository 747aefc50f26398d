/*
 * Serializable record of one product-set order, returned as a whole. It holds channel, sale and
 * source codes, each paired with a display name, along with order and payment state, amounts and a
 * countdown. Nested customer, product, remittance and consultation objects and several int flags
 * complete it. The paid and unpaid amounts are doubles, while price is kept as a String.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class ProductSetOrderDetailBean implements Serializable {
    public String channelType;
    public String channelTypeName;
    /**
     * Price arrives as text, so any arithmetic against paidPrice or unPayPrice needs it parsed
     * into a number first.
     */
    public String price;
    public double paidPrice;
    public double unPayPrice;
    public String saleType;
    public String saleTypeName;
    public String sourceChannel;
    public String sourceChannelName;
    public String orderCode;
    public String orderType;
    public String orderTypeName;
    public String contractCode;
    public CustomerInfoBean customerInfo;
    public String orderStatus;
    public String orderStatusName;
    public String submitDate;
    public String payDate;
    public String paymentType;
    public String paymentTypeName;
    public String paymentChannel;
    public String paymentChannelName;
    public long countDownSeconds;
    public ProductSetBean productSetInfo;//产品信息
    public List<PictureBean> remittanceAttachment;//汇款凭证
    public int finishSurvey;//1.完成调查 0.未调查
    public RemitInfoBean remitVo;//线下汇款信息
    public int offlineRemittanceConfirm;//1.未点击“确认收款”按钮 0.点击“确认收款”
    public int incomeStatus;
    public String incomeRejectRemark;//拒绝原因
    public String cancelDate;//取消时间
    public SubmitConsultationDetailBean submitConsultationDetailRespVo;//CRM产品，代购点
    public int hasInvoice;//0.未上传发票 1.已上传
    public ProductSetRespBean productSetRespVo;
}
