/*
 * One product in an order list, with unit, subtotal and total prices as BigDecimal, a regions
 * string and one attachment.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderProductBean implements Serializable {

    public BigDecimal price;
    public String title;
    public String productCode;
    public BigDecimal totalPrice;
    public String regions;
    public BigDecimal subtotalPrice;
    public PictureBean productAttachment;
}
