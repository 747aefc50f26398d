/*
 * Supplier identity, description, manager, institution, type, creation date, location names and
 * portrait picture as public fields; it is not Serializable.
 */
package com.brimebex.buyer.model;

public class SupplierInfoOrderBean {

    public String code;
    public String description;
    public String lawOfficeName;
    public String managerName;
    public String name;
    public PictureBean portrait;
    public String practiceInstitution;
    public String supplierType;
    public String createDate;
    public String provinceName;
    public String cityName;
    public String districtName;
}
