/*
 * Serializable pairing of a notice type string with its unread count.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class UnReadMessageBean implements Serializable {
    /**
     * systemNoticeType : 1
     * count : 2
     */

    public String systemNoticeType;
    public int count;
}
