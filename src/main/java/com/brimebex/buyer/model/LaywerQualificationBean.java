/*
 * Holds a lawyer's qualification record: identity and contact data, practice institution,
 * credential and practice-certificate codes with validity dates, four PictureBean attachments, and
 * audit status with dates. Unlike most beans here, it does not implement Serializable.
 */
package com.brimebex.buyer.model;

public class LaywerQualificationBean {

    public String realName;
    public String credentialsNo;
    public String credentialsType;
    public String contactName;
    public String contactMobile;
    public String position;
    public String contactEmail;
    public String practiceInstitution;
    public String practiceInstitutionLawyer;
    /**
     * Integer rather than int, so an absent value stays null; unboxing it into an int then throws
     * NullPointerException.
     */
    public Integer practiceYear;
    public String credentialsValidStart;
    public String credentialsValidEnd;
    public String district;
    public String province;
    public PictureBean photoAttachment;
    public PictureBean pcAttachment;
    public PictureBean rightAttachment;
    public PictureBean negativeAttachment;
    public Integer practiceCertificateDate;
    public String city;
    public String credentialsLongtermValid;
    public String pcCode;
    public String pcLongtermValid;
    public String pcValidStart;
    public String pcValidEnd;
    public String pcDistrict;
    public String status;
    public String auditRemark;
    public String createDate;
    public String updateDate;
    public String auditDate;
}
