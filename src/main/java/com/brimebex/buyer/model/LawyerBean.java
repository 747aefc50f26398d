/*
 * Describes a lawyer entry: supplier code and id, name, field, city, practice years and one
 * PictureBean attachment.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class LawyerBean implements Serializable {

    public String supplierCode;
    public String skilledField;
    public String city;
    public int practiceYear;
    public PictureBean attachment;
    public String lawyerName;
    public String supplierId;
}
