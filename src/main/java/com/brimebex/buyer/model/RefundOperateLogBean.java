/*
 * Serializable single refund log entry: date, operation type, operator identity and name, content
 * and source, all as text.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class RefundOperateLogBean implements Serializable {
    public String loggerDate;
    public String operateType;
    public String operateIdentity;
    public String operatorName;
    public String content;
    public String source;
}
