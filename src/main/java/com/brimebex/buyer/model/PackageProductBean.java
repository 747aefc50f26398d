/*
 * One product in a package: name, id, attachment and an int available flag.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class PackageProductBean implements Serializable {

    public int available;
    public String productName;
    public PictureBean attachmentVo;
    public int productId;

}
