/*
 * Describes a customer with an id, name, type and an isDefault flag stored as an int.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class MemberCustomerBean implements Serializable {

    public int customerId;
    public String customerName;
    public int type;
    public int isDefault;

}
