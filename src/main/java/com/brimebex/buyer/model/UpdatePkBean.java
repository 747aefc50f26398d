/*
 * Holds one string, pk, read through its getter only.
 */
package com.brimebex.buyer.model;

public class UpdatePkBean {

    private String pk;

    public String getPk() {
        return pk;
    }
}
