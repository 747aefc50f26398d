/*
 * Serializable rating triple of major, efficiency and service grades, each a String behind a
 * getter and setter.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class SupplierRatingBean implements Serializable {
    /**
     * Grades are text, so parse them before any numeric average; for example, "4.5" and "5" must
     * become numbers to average to 4.75.
     */
    private String majorGrade;
    private String efficiencyGrade;
    private String serviceGrade;

    public String getMajorGrade() {
        return majorGrade;
    }

    public void setMajorGrade(String majorGrade) {
        this.majorGrade = majorGrade;
    }

    public String getEfficiencyGrade() {
        return efficiencyGrade;
    }

    public void setEfficiencyGrade(String efficiencyGrade) {
        this.efficiencyGrade = efficiencyGrade;
    }

    public String getServiceGrade() {
        return serviceGrade;
    }

    public void setServiceGrade(String serviceGrade) {
        this.serviceGrade = serviceGrade;
    }
}
