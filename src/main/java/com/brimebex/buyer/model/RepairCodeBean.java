/*
 * Wraps a single code string; unlike most beans here it is not Serializable.
 */
package com.brimebex.buyer.model;

/**
 * 售后申请单号
 */
public class RepairCodeBean {
    public String repairCode;
}
