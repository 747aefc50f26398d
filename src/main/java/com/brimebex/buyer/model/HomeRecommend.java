/*
 * Carries one recommended supplier: an Integer id that stays null when absent, a string code, the
 * real name, an introduction and a photo attachment.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class HomeRecommend implements Serializable{

    /**
     * supplierId : 1
     * supplierCode : 2c9d400e705e33ac01705e360f310002
     * realName : 真实姓名
     * introduction : 简介
     * photoAttachment : {"attachmentId":1,"name":"APP.png","description":""}
     */

    public Integer supplierId;
    public String supplierCode;
    public String realName;
    public String introduction;
    public PictureBean photoAttachment;

}
