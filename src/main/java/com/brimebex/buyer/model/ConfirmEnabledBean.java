/*
 * Holds an int enabled flag and the reason string that goes with it.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ConfirmEnabledBean implements Serializable {

    /**
     * enabled : 0
     * reason :
     */

    public int enabled;
    public String reason;
}
