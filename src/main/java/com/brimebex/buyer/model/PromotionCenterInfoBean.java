/*
 * Promotion-center summary for a distributor, holding amounts, counts, profile text and a
 * customer-data list behind plain getter and setter pairs. Every amount and count is kept as a
 * String, so callers must parse before summing or comparing, and they must handle unparsable or
 * null values themselves. Unlike most neighbouring beans it does not implement Serializable, so it
 * cannot be passed where a Serializable is required.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class PromotionCenterInfoBean {
    /**
     * The date is kept as raw text; no format is fixed here.
     */
    private String joinDistributionDate;
    /**
     * Amounts and counts are Strings; comparing "9.5" with "10" as text puts "9.5" last, so
     * convert to numbers before comparing or summing.
     */
    private String incomeAmount;
    private String withdrawAmount;
    private String teamCount;
    private String distributionCount;
    private String orderCount;
    private String notice;
    private String url;
    private String portrait;
    private String name;
    private String settleAmount;
    private String productSetId;
    private String unsettleAmount;
    /**
     * The getter returns the stored list reference itself, so changes a caller makes to that list
     * show up in this bean.
     */
    private List<CustomerDataBean> customerDataList;

    public String getProductSetId() {
        return productSetId;
    }

    public void setProductSetId(String productSetId) {
        this.productSetId = productSetId;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public String getUnsettleAmount() {
        return unsettleAmount;
    }

    public void setUnsettleAmount(String unsettleAmount) {
        this.unsettleAmount = unsettleAmount;
    }

    public List<CustomerDataBean> getCustomerDataList() {
        return customerDataList;
    }

    /**
     * Stores the given reference as it is; a null argument leaves the list null.
     */
    public void setCustomerDataList(List<CustomerDataBean> customerDataList) {
        this.customerDataList = customerDataList;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getJoinDistributionDate() {
        return joinDistributionDate;
    }

    public void setJoinDistributionDate(String joinDistributionDate) {
        this.joinDistributionDate = joinDistributionDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(String teamCount) {
        this.teamCount = teamCount;
    }

    public String getDistributionCount() {
        return distributionCount;
    }

    public void setDistributionCount(String distributionCount) {
        this.distributionCount = distributionCount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }
}
