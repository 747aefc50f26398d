/*
 * Carries a single params string, which has a getter but no setter.
 */
package com.brimebex.buyer.model;

public class AliPayBean {

    private String params;

    public String getParams() {
        return params;
    }
}
