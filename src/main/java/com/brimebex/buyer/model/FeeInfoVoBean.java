/*
 * Carries an order's fee split, exact as BigDecimal amounts: the total, the invoice logistics fee
 * and the product price.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class FeeInfoVoBean implements Serializable{

    /**
     * totalPrice : 1
     * invoiceLogisticFee : 1
     * productPrice : 1
     */

    public BigDecimal totalPrice;
    public BigDecimal invoiceLogisticFee;
    public BigDecimal productPrice;
}
