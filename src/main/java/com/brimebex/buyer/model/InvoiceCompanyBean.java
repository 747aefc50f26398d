/*
 * Holds a company's organization name, registration number and invoice title id.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class InvoiceCompanyBean implements Serializable {

    public String organizationName;
    public String registrationNumber;
    public int invoiceTitleId;
}
