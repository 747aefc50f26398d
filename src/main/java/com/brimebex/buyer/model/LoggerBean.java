/*
 * Collects one order's refund and repair log lists of LoggerContentBean, along with its codes,
 * supplier name and products.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class LoggerBean implements Serializable{

    public String refundCode;
    public String repairCode;
    public String orderCode;
    public String supplierName;
    public List<ProductInfoBean> products;
    public List<LoggerContentBean> refundLoggers;
    public List<LoggerContentBean> repairLoggers;
}
