/*
 * Groups one invoice's settings: type, content, receiving address, phone and email, plus company,
 * personal and vatSpecial records that each carry their own invoiceTitleId.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class InvoiceDetailBean implements Serializable {

    public String type;
    public InvoiceCompanyBean company;
    public String addressId;
    public String invoiceType;
    public AddressBean receiveAddress;
    public String invoiceContent;
    public String receiveTelephone;
    public String receiveEmail;
    public InvoiceVatSpecial vatSpecial;
    public InvoicePersonalBean personal;
    public int invoiceTitleId;
}
