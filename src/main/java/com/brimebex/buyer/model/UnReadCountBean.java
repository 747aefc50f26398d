/*
 * Serializable unread total plus a per-type list of unread message counts.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class UnReadCountBean implements Serializable {
    public int count;
    public List<UnReadMessageBean>marketUnReadNoticeCounts;
}
