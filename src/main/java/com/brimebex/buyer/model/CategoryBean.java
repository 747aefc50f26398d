package com.brimebex.buyer.model;

import java.io.Serializable;

public class CategoryBean implements Serializable{

    /**
     * categoryId : 1
     * name : 分类
     * description : 分类描述
     * attachment : {"attachmentId":1,"name":"APP.png","description":""}
     */

    public int categoryId;
    public String name;
    public String description;
    /**
     * attachment is null when the server sends no picture, so check it before loading.
     */
    public PictureBean attachment;
}
