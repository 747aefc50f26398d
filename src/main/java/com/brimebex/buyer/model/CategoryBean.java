/*
 * Holds one category's int id, name, description and picture attachment. The fields are public and
 * are also exposed through getters. Only name and attachment have setters, so id and description
 * can change only through direct field access.
 */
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
    public PictureBean attachment;

    public int getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public PictureBean getAttachment() {
        return attachment;
    }

    public void setAttachment(PictureBean attachment) {
        this.attachment = attachment;
    }
}
