/*
 * Holds the company guide URL string from the getCompanyGuide reply behind a private field with a
 * getter and setter.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class CompanyGuideBean implements Serializable {
    private String companyGuideUrl;

    public String getCompanyGuideUrl() {
        return companyGuideUrl;
    }

    public void setCompanyGuideUrl(String companyGuideUrl) {
        this.companyGuideUrl = companyGuideUrl;
    }
}
