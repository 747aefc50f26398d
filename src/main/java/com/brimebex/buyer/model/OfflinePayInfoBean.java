/*
 * Holds bank, account and account name strings for offline payment.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class OfflinePayInfoBean implements Serializable {

    public String bank;
    public String account;
    public String accountName;
}
