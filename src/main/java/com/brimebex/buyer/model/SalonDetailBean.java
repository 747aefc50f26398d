/*
 * Full record of one salon: id, title, description, lecturer, class time and deadline as strings,
 * a location split into province, city, district and address strings, an int expired value and a
 * picture. Every field is private and only read through getters; no method here assigns any of
 * them, so unset ones stay null or 0.
 */
package com.brimebex.buyer.model;

public class SalonDetailBean {

    private int salonId;
    private String title;
    private String description;
    private String lecturerName;
    private String classTime;
    private String classDeadline;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String address;
    private int expired;
    private PictureBean salonAttachment;

    public int getSalonId() {
        return salonId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public String getClassTime() {
        return classTime;
    }

    public String getClassDeadline() {
        return classDeadline;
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

    public int getExpired() {
        return expired;
    }

    public PictureBean getSalonAttachment() {
        return salonAttachment;
    }
}
