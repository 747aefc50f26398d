/*
 * Serializable upload record whose toString renders a brace-wrapped key list that leaves out
 * filePath.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class UploadAttachmentBean implements Serializable {
    public String fileName;
    public String oriName;
    public String uploadDate;
    public String size;
    public String ipAddress;
    public String filePath;//文件本地地址

    @Override
    public String toString() {
        // The keys filename and oriFilename differ from the field names, and null fields print as
        // null.
        return "{" +
                "filename=" + fileName +
                ", oriFilename=" + oriName +
                ", uploadDate=" + uploadDate +
                ", size=" + size +
                ", ipAddress=" + ipAddress +
                '}';
    }
}
