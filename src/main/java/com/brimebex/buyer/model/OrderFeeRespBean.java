/*
 * Holds an order's fee breakdown as BigDecimal amounts, except discount, which is kept as a
 * string.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderFeeRespBean implements Serializable {

    public String discount;
    public BigDecimal presentPrice;
    public BigDecimal totalPrice;
    public BigDecimal invoiceLogisticFee;
    public BigDecimal productPrice;
    public BigDecimal totalIncome;
}
