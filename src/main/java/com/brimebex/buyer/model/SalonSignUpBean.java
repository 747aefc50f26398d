/*
 * Sign-up record for a salon: applicant name, mobile and company, plus the salon's title, begin
 * time, location and a guide URL. It is Serializable and holds only String, int and long fields,
 * so no other type has to support serialization.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class SalonSignUpBean implements Serializable {

    private int salonId;
    private String title;
    private String applicantName;
    private String mobile;
    private String companyName;
    /**
     * A long, unlike the string class times in SalonDetailBean and SalonListBean, so the caller
     * must format it for display.
     */
    private long classBeginTime;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String address;
    private String addressGuideUrl;

    public int getSalonId() {
        return salonId;
    }

    public String getTitle() {
        return title;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public long getClassBeginTime() {
        return classBeginTime;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressGuideUrl() {
        return addressGuideUrl;
    }
}
