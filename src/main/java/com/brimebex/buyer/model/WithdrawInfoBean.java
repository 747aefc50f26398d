/*
 * Read-only holder of a balance and a minimum and maximum withdrawal amount, all strings, so any
 * range check must parse them first.
 */
package com.brimebex.buyer.model;

public class WithdrawInfoBean {

    private String balance;
    private String minWithdrawAmount;
    private String maxWithdrawAmount;

    public String getBalance() {
        return balance;
    }

    public String getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public String getMaxWithdrawAmount() {
        return maxWithdrawAmount;
    }
}
