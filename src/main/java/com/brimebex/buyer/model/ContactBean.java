package com.brimebex.buyer.model;

import java.io.Serializable;

/**
 * 联系人bean
 */
public class ContactBean implements Serializable {

    /**
     * id : 1
     * memberId : 1
     * name : 联系人
     * phone :
     * email :
     * createDate : 2018-07-26 12:34:55
     * isDefault : 1
     */

    public Integer id;
    public String name;
    public String phone;
    public String email;
    public String createDate;
    /**
     * isDefault and isSelect are boxed, so they are null when absent. Unboxing them without a
     * check throws NullPointerException.
     */
    public Integer isDefault;
    public Integer isSelect;
}
