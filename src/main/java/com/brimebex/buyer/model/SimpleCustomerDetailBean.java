/*
 * Serializable pair of product-set customers: a default one and a personal one.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class SimpleCustomerDetailBean implements Serializable {
    public ProductSetCustomerBean defaultCustomer;
    public ProductSetCustomerBean personalCustomer;
}
