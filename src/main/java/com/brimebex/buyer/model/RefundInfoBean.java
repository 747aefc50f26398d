/*
 * Serializable refund record with status, type and reason codes, remarks from both sides,
 * attachments, a fee and a timestamp string for lifecycle steps such as agree, reject, cancel and
 * finish.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class RefundInfoBean implements Serializable {
    public String refundCode;
    public String memberRemark;
    public String reasonType;
    public List<PictureBean> attachmentVos;
    public String cancelDate;
    public String createDate;
    public String supplierRemark;
    public String refundType;
    public String status;
    public String updateDate;
    public String fee;
    public String agreeDate;
    public String rejectDate;
    public String rejectType;
    public String rejectCause;
    public String closeType;
    public String finishDate;
    public String finishType;
    public String source;
    public String tradeOrderCode;
    /**
     * Boxed, so it may be null and must be checked before unboxing.
     */
    public Integer validMillisecond;//倒计时时长(毫秒).
}
