/*
 * Carries a shop confirmation view: name, description, portrait picture, the supplier type as a
 * string, and the law office name.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ConfirmShopBean implements Serializable {

    /**
     * name : 5555
     * description : 描述
     * portrait : {"attachmentId":3,"name":"480x192bannerx10.png","description":""}
     * supplierType : 0
     * lawOfficeName : 5555
     */

    public String name;
    public String description;
    public PictureBean portrait;
    public String supplierType;
    public String lawOfficeName;
}
