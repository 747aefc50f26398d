/*
 * Carries a single invoice title id, the type of InvoiceDetailBean's personal field.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class InvoicePersonalBean implements Serializable {

    public int invoiceTitleId;
}
