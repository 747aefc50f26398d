/*
 * Serializable purchase-detail payload joining product, invoice, supplier, default address and
 * contact, fee info and a remark; needDoc and needLogistics are boxed and may be null.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class PurchaseDetailBean implements Serializable {
    public OrderProductBean orderProductRespVo;
    public Integer needDoc;
    public Integer needLogistics;
    public String remark;
    public OrderInvoiceBean orderInvoiceRespVo;
    public ConfirmShopBean supplierInfo;
    public AddressBean defaultMemberAddress;
    public ContactBean defaultMemberContact;
    public FeeInfoVoBean feeInfoVo;
}
