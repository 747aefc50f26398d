/*
 * Serializable uploaded-picture record with an attachment id; toString always starts with that id
 * and adds size only when it is non-null.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class UploadPicFileBeanV1 implements Serializable {
    public int attachmentId;            //附件id
    public String filename;         //图片文件名
    public String oriFilename;      //原始文件名
    public String size;      //图片大小

    @Override
    public String toString() {
        // With size null the output looks like {attachmentId=7, filename=a.png,
        // oriFilename=b.png}; an unset id prints as 0.
        return size != null ?
                "{" +
                        "attachmentId=" + attachmentId +
                        ", filename=" + filename +
                        ", oriFilename=" + oriFilename +
                        ", size=" + size +
                        '}' :
                "{" +
                        "attachmentId=" + attachmentId +
                        ", filename=" + filename +
                        ", oriFilename=" + oriFilename +
                        '}';
    }
}
