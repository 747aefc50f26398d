/*
 * Holds an order's invoice choices as codes, with typeName, invoiceTypeName, invoiceTypeFullName
 * and invoiceContentName as separate name strings; invoiceTitleId is an Integer and may be null.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class OrderInvoiceBean implements Serializable {

    public String type;
    public String organizationName;
    public Integer  invoiceTitleId;
    public String invoiceContent;
    public String invoiceType;
    public int addressId;
    public String receiveEmail;
    public String receiveTelephone;

    public String invoiceTypeFullName;
    public String invoiceTypeName;
    public String typeName;
    public String invoiceContentName;
}
