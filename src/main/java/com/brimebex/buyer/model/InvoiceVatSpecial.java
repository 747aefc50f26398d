/*
 * Holds a VAT-special invoice title: registration name, number, account, address, phone, date and
 * bank, two PictureBean attachments, and an int audited value beside a string auditStatus.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class InvoiceVatSpecial implements Serializable {

    public int invoiceTitleId;
    public String organizationName;
    public String registrationAccount;
    public String registrationAddress;
    public String registrationNumber;
    public String registrationPhone;
    public String registrationDate;
    public String registrationBank;
    public PictureBean taxpayerApprovalAttachment;
    public PictureBean licenseAttachment;
    public int audited;
    public String auditStatus;
}
