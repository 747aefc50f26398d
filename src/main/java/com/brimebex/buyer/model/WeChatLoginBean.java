/*
 * Holds an int login status, a token and an open id, all read-only through getters.
 */
package com.brimebex.buyer.model;

public class WeChatLoginBean {

    private int loginStatus;
    private String token;
    private String openId;

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }
}
