/*
 * One order line: a quantity, a BigDecimal total and the product snapshot.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderDetailRespBean implements Serializable {

    public Integer num;
    public BigDecimal totalPrice;
    public OrderSnapshotRespBean orderSnapshotRespVo;
}
