/*
 * Holds an order's fee breakdown, including discount, with every amount as BigDecimal.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderStatusFeeBean implements Serializable {

    public BigDecimal discount;
    public BigDecimal invoiceLogisticFee;
    public BigDecimal productPrice;
    public BigDecimal totalIncome;
    public BigDecimal totalPrice;
}
