/*
 * Serializable refund view combining the refund itself, its order and a list of operation log
 * entries.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class RefundDetailBean implements Serializable {
    public RefundInfoBean refundInfo;
    public OrderInfoBean orderInfo;
    public List<RefundOperateLogBean> refundOperateLogs;
}
