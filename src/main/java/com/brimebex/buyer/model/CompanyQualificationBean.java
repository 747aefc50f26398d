/*
 * Carries a company qualification record: audit status and dates, company and contact details,
 * region codes, several picture attachments, practice-certificate fields and licence validity.
 * Most values are strings, so dates, codes and region ids arrive unparsed. The two Integer fields
 * stay null when they are absent, and unboxing either of them into an int would then throw.
 */
package com.brimebex.buyer.model;

public class CompanyQualificationBean {

    /**
     * status : 1
     * createDate : 2018-10-15 21:42:57
     */

    public String status;
    public String createDate;
    /**
     * auditRemark :
     * auditDate : 2018-10-10
     * companyName : 某某公司
     * license :
     * province : 440000
     * city : 442000
     * district : 442014
     * practiceYears : 5
     * practiceCity : 442000
     * practiceInstitution : 五冠律所
     * director : 某某某
     * contactName :
     * position : 主任
     * contactMobile :
     * contactEmail :
     * licenseAttachment : {"attachmentId":1,"name":"APP.png","description":""}
     * consignorAttachment : {"attachmentId":8,"name":"2345截图20200331161634.jpg","description":""}
     * photoAttachment : {"attachmentId":17,"name":"2345截图20200331162135.jpg","description":""}
     * custodyAttachment : {"attachmentId":18,"name":"av1.doc","description":""}
     * pcCode : 2
     * pcDistrict : 3
     * practiceCertificateDate : 3
     */
    public PictureBean pcAttachment;
    public String auditRemark;
    public String auditDate;
    public String companyName;
    public String license;
    public String province;
    public String city;
    public String district;
    public Integer practiceYear;
    public String practiceInstitution;
    public String director;
    public String contactName;
    public String position;
    public String contactMobile;
    public String contactEmail;
    public PictureBean licenseAttachment;
    public PictureBean consignorAttachment;
    public PictureBean photoAttachment;
    public PictureBean custodyAttachment;
    public String pcCode;
    public String pcDistrict;
    /**
     * An Integer, unlike the string date fields around it, so it cannot be treated as a date
     * string.
     */
    public Integer practiceCertificateDate;
    public String licenseValidStart;
    public String licenseValidEnd;
    /**
     * Kept as a string, so any long-term flag has to be compared as text.
     */
    public String licenseLongtermValid;
    public String lawOfficeName;
    public String updateDate;
}
