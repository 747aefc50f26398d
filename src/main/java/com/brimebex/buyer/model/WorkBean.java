/*
 * Holds ten public string fields for one work entry, such as its dates, position and description;
 * each starts null.
 */
package com.brimebex.buyer.model;

public class WorkBean {
    public String beginDate;
    public String department;
    public String description;
    public String endDate;
    public String name;
    public String nature;
    public String position;
    public String size;
    public String trade;
    public String workSeniority;
}
