/*
 * Serializable holder pairing customer details with product-set confirmation data and an int edit
 * flag.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ProductSetOrderConfirmBean implements Serializable {
    public CustomerInfoBean customerInfo;
    public ProductSetConfirmBean productSetInfo;
    public int isEditCustomer;
}
