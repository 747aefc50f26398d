/*
 * Holds a single int availability value, which reads 0 when unset.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class AvailableBean implements Serializable {

    /**
     * available : 0
     */

    public int available;
}
