/*
 * Serializable record of an organization's registration details, with number, address, phone,
 * bank, account and date as text and the licence and taxpayer-approval attachments as pictures.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class QualificationDetailBean implements Serializable {

    public String organizationName;
    public String registrationNumber;
    public String registrationAddress;
    public String registrationPhone;
    public String registrationBank;
    public String registrationAccount;
    public String registrationDate;
    public PictureBean licenseAttachment;
    public PictureBean taxpayerApprovalAttachment;
}
