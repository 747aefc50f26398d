/*
 * Holds shipping data: company, type, tracking code, a query URL and a nullable Integer
 * logisticsRequire.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class OrderLogisticsBean implements Serializable {

    public String logisticsCompany;
    public String logisticsType;
    public String logisticsQueryUrl;
    public String logisticsCode;
    public Integer logisticsRequire;
}
