/*
 * Bundles one invoice detail with a protocol title and protocol content text.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class InvoiceMainBean implements Serializable {

    public String protocolContent;
    public InvoiceDetailBean detail;
    public String protocolTitle;
}
