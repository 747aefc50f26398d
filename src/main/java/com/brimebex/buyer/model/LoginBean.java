/*
 * Holds a single token string, exposed through a getter only.
 */
package com.brimebex.buyer.model;

public class LoginBean {

    private String token;

    public String getToken() {
        return token;
    }
}
