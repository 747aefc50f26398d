/*
 * Serializable remittance details: account name, price text and the remittance voucher picture.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class RemitInfoBean implements Serializable {
    public String accountName;
    public String price;
    public PictureBean remitAttachmentVo;
}
