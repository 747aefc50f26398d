/*
 * A snapshot of an ordered product: code, title, region, BigDecimal price and total, a cover
 * picture, and separate order and delivery attachment lists.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderSnapshotRespBean implements Serializable {

    public String productCode;
    public String title;
    public BigDecimal price;
    public String regionName;
    public BigDecimal totalPrice;
    public PictureBean cover;
    public List<PictureBean> orderAttachments;
    public List<PictureBean> deliverAttachments;
}
