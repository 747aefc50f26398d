/*
 * Holds one offline remittance: a countdown in seconds, paid and unpaid amounts as doubles, a
 * string price, payee bank details and two PictureBean attachment lists.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class OfflineRemittanceDetailBean implements Serializable {

    public int countDownSeconds;
    public double unPayPrice;
    public double paidPrice;
    public String price;
    public String productSetName;
    public String payAccountName;
    public String bank;
    public String account;
    public String accountName;
    public List<PictureBean> remittanceAttachment;
    public List<PictureBean> serviceAttachment;
}
