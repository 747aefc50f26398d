/*
 * Holds a sent flag, a target mobile number and a flow id.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class PassWordBean implements Serializable {

    public boolean sent;
    public String targetMobile;
    public String flowId;

}
