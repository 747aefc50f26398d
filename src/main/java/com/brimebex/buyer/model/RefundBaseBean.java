/*
 * Serializable refund request basics: member remark, reason code and its display name, attached
 * pictures and refund code.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class RefundBaseBean implements Serializable {
    public String memberRemark;
    public String reasonType;
    public String reasonTypeName;
    public List<PictureBean> attachmentVos;
    public String refundCode;
}
