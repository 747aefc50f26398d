/*
 * Serializable product-set summary with a numeric id, a name, a double price, three picture
 * attachments and two service-time strings.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ProductSetRespBean implements Serializable {
    public int id;
    public String name;
    public double price;
    public PictureBean serviceAttachment;//服务专线信息
    public PictureBean bannerAttachment;//轮播图信息
    public String serviceTimeName;//工作时间，备注信息
    public String serviceTime;//工作时间
    public PictureBean distributionAttachment;//分销中心图片
}
