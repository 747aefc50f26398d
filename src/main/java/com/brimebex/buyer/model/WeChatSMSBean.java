/*
 * Holds one integer auth status, which reads as zero until it is set.
 */
package com.brimebex.buyer.model;

public class WeChatSMSBean {

    private int authStatus;

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }
}
