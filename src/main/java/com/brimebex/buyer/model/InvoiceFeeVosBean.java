/*
 * Holds a total fee string with its itemized list of InvoiceFeeBean.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class InvoiceFeeVosBean implements Serializable {

    public String totalFee;
    public List<InvoiceFeeBean> instantDetailVos;
}
