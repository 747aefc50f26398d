/*
 * Holds one flow id string and is Serializable.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class SmsAuthBean implements Serializable {

    private String flowId;

    public String getFlowId() {
        return flowId;
    }
}
