/*
 * Holds the chat-account reply from getImAccount as one payload string.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class IMUserBean implements Serializable {
    public String payload;
}
