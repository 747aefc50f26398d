package com.brimebex.buyer.model;

import java.io.Serializable;

public class DeliverAddressBean implements Serializable{

    /**
     * refundName : test3
     * refundPhone :
     * refundAddress : 广东省深圳市南山区
     * detailAddress : 科技园
     * name : 女士:
     * phone :
     */

    public String refundName;
    /**
     * Every field is a string and may be empty, as refundPhone and phone are in the sample.
     */
    public String refundPhone;
    public String refundAddress;
    public String detailAddress;
    public String name;
    public String phone;
}
