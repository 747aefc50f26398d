/*
 * Carries the reply to a phone-change code request: a sent flag and a flow id.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ChangePhoneBean implements Serializable {

    /**
     * sent : true
     * flowId : 602a8559518b470fb08d8447dcb0985d
     */

    public boolean sent;
    public String flowId;
}
