/*
 * One item in a product set: name, detail, quantity, and the free and unlimitAmount ints.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ProductSetDetailBean implements Serializable {

    public String detail;
    public int free;
    public int productNum;
    public String name;
    public int unlimitAmount;
}
