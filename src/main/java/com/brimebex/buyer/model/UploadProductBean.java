/*
 * Holds a product code and its picture attachments; toString leaves out the attachments entry when
 * the list is null.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class UploadProductBean implements Serializable{
    public List<UploadPicFileBean> orderAttachments;

    public String productCode;

    @Override
    public String toString() {
        if (null != orderAttachments){
            return "{orderAttachments=" + orderAttachments + ", productCode=" + productCode + "}";
        }else{
            return "{productCode=" + productCode + "}";
        }
    }
}
