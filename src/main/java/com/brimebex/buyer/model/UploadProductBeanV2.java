/*
 * Carries a product code with V2 picture attachments; toString drops the attachments entry when
 * the list is null, e.g. {productCode=A1}.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class UploadProductBeanV2 {
    public List<UploadPicFileBeanV2> orderAttachments;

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
