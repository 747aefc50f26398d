/*
 * Pairs a fee amount with its name, both kept as strings.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class InvoiceFeeBean implements Serializable {

    public String fee;
    public String feeName;
}
