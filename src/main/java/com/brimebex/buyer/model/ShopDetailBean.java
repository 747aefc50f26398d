/*
 * Serializable shop or supplier profile with identity, description, manager contacts, practice
 * institution, skills, location names, a portrait picture and a nested rating. The getter and
 * setter pairs wrap plain fields with no checks or conversion, so a caller reads back exactly what
 * it set.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

/**
 * Fields are private behind accessors, except supplierRating, which is public and has no getter or
 * setter, and collectNum, which is public as well.
 */
public class ShopDetailBean implements Serializable {

    private String code;
    private String description;
    private String lawOfficeName;
    private String managerName;
    private String managerQq;
    private String managerWechat;
    private String name;
    /**
     * The portrait is a picture object, not a path string; callers who need the path must go
     * through that object.
     */
    private PictureBean portrait;
    private String practiceInstitution;
    private String skill;
    /**
     * The type is kept as text; this class defines no allowed values.
     */
    private String supplierType;
    /**
     * The date is kept as raw text with no parsing here.
     */
    private String createDate;
    private Integer collect;
    /**
     * Public yet also wrapped by getCollectNum and setCollectNum, so code may read or write it
     * either way; both paths reach the same field.
     */
    public Integer collectNum;
    /**
     * Location is split into province, city and district name strings, and each may be null on its
     * own.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * No setter exists, so outside code cannot assign it directly; it stays null unless filled
     * some other way, such as by reflection.
     */
    private Integer practiceCertificateDate;

    /**
     * Reachable only as a field, and null unless filled, so check it before reading its grades.
     */
    public SupplierRatingBean supplierRating;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLawOfficeName() {
        return lawOfficeName;
    }

    public void setLawOfficeName(String lawOfficeName) {
        this.lawOfficeName = lawOfficeName;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerQq() {
        return managerQq;
    }

    public void setManagerQq(String managerQq) {
        this.managerQq = managerQq;
    }

    public String getManagerWechat() {
        return managerWechat;
    }

    public void setManagerWechat(String managerWechat) {
        this.managerWechat = managerWechat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PictureBean getPortrait() {
        return portrait;
    }

    public void setPortrait(PictureBean portrait) {
        this.portrait = portrait;
    }

    public String getPracticeInstitution() {
        return practiceInstitution;
    }

    public void setPracticeInstitution(String practiceInstitution) {
        this.practiceInstitution = practiceInstitution;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Integer getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    /**
     * Returns the boxed value, so auto-unboxing a null into int throws NullPointerException.
     */
    public Integer getCollect() {
        return collect;
    }

    public void setCollect(Integer collect) {
        this.collect = collect;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public Integer getPracticeCertificateDate() {
        return practiceCertificateDate;
    }
}
