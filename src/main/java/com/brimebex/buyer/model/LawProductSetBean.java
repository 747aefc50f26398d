/*
 * A product set summary: an int id, a name and an attached picture, all read-only through these
 * getters.
 */
package com.brimebex.buyer.model;

public class LawProductSetBean {

    private int productSetId;
    private String productSetName;
    private PictureBean attachment;

    public int getProductSetId() {
        return productSetId;
    }

    public String getProductSetName() {
        return productSetName;
    }

    public PictureBean getAttachment() {
        return attachment;
    }
}
