/*
 * One row with an item label and two text values, level1 and level2, all read-only.
 */
package com.brimebex.buyer.model;

public class DistributionDetailBean {

    private String item;
    private String level1;
    private String level2;

    public String getItem() {
        return item;
    }

    public String getLevel1() {
        return level1;
    }

    public String getLevel2() {
        return level2;
    }
}
