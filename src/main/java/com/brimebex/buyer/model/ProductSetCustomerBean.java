/*
 * Describes a customer for a product set: contact, mobile, address, name and license strings, and
 * province, city and district as ints, plus their names.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ProductSetCustomerBean implements Serializable {

    public String contactName;
    public int city;
    public int type;
    public String address;
    public int district;
    public int province;
    public int customerId;
    public String nameDistrict;
    public String license;
    public String nameProvince;
    public String nameCity;
    public String mobile;
    public String name;
}
