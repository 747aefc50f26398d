/*
 * Pairs an order code with a countdown in seconds that may be null.
 */
package com.brimebex.buyer.model;

public class OrderBean {

    public String orderCode;
    public Integer countDownSeconds;
}
