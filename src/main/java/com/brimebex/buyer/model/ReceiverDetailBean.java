/*
 * Serializable receiver contact and address, with phone and email plus province, city, district
 * and street-level text.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ReceiverDetailBean implements Serializable {
    public String receiveName;
    public String receiveTelephone;
    public String receiveProvince;
    public String receiveCity;
    public String receiveDistrict;
    public String receiveAddress;
    public String receiveEmail;
}
