/*
 * Serializable refund transfer info: receiving account, refund type code and name, and a list of
 * dated content entries.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class RefundTransferBean implements Serializable {
    public String refundRecvAccount;
    public String refundType;
    public String refundTypeName;
    public List<TransferCotentBean> contents;
}
