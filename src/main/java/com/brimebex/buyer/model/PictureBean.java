/*
 * Describes one attached file: an int id, a path, a stored name and an original name. It is
 * Serializable so holders such as ProductInfoBean can be serialized too.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class PictureBean implements Serializable {

    /**
     * attachmentId has no accessor and is reached directly; filePath is public and also has a
     * getter and setter.
     */
    public int attachmentId;
    public String filePath;
    private String filename;
    private String oriFilename;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getOriFilename() {
        return oriFilename;
    }

    public void setOriFilename(String oriFilename) {
        this.oriFilename = oriFilename;
    }
}
