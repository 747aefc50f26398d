/*
 * Carries one address record with ids, contact details, region codes and flags. Because these are
 * Integer wrappers, a value that is never set stays null rather than 0.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class AddressBean implements Serializable {
    public Integer addressId;
    public Integer memberId;
    public String address;
    public String name;
    public String phone;
    public String email;
    public Integer province;
    public Integer district;
    public Integer city;
    public String detailAddress;
    public Integer isDefault;
    public String createDate;
    public Integer isSelect;
}
