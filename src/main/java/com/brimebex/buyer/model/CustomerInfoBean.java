package com.brimebex.buyer.model;

import java.io.Serializable;

public class CustomerInfoBean implements Serializable{

    /**
     * customerId : 1
     * customerName :
     * license : 美利坚合众国
     * province : 美国
     * city : 加利福尼亚州/California
     * district : 洛杉矶县/Country of Angeles(LA)
     * address :
     * districtName : 洛杉矶县/Country of Angeles(LA)
     * contactName :
     * contactMobile :
     * contactEmail :
     * fullAddress :
     */

    public int city;
    public String contactEmail;
    public String contactMobile;
    public String contactName;
    public String customerName;
    public int district;
    public String districtName;
    public String fullAddress;
    public String license;
    public int province;
    public String address;

}
