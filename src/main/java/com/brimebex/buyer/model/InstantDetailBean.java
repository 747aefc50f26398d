/*
 * Carries one issued invoice's details: an int id, the type and codes as strings, the logistics
 * code and company, the creation date and a list of attached pictures. invoiceType is a string, so
 * it must be compared with "0" rather than with 0. The attachment list stays null unless it is
 * set, so check for null before iterating it.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class InstantDetailBean implements Serializable{

    /**
     * orderInvoiceInstantId : 1
     * invoiceType : 0
     * createDate : 2018-07-12 00:00:00
     * invoiceCode : 04
     * invoiceNum : 11111
     * logisticsCode : logistics
     * logisticsCompany : 极风无限暑假
     * instantAttachments : [{"attachmentId":1,"name":"headerPic.png","description":""},{"attachmentId":1,"name":"headerPic.png","description":""}]
     */

    public int orderInvoiceInstantId;
    public String invoiceType;
    public String createDate;
    public String invoiceCode;
    public String invoiceNum;
    public String logisticsCode;
    public String logisticsCompany;
    public List<PictureBean> instantAttachments;

}
