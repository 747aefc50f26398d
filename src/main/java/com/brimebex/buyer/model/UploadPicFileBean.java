/*
 * Serializable uploaded-picture record whose toString omits filePath and includes size only when
 * it is set.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class UploadPicFileBean implements Serializable {
    public String filename;         //图片文件名
    public String oriFilename;      //原始文件名
    public String size;      //图片大小
    public String filePath;//文件本地地址

    @Override
    public String toString() {
        // A null size drops the size pair entirely, giving output such as {filename=a.png,
        // oriFilename=b.png}; other null fields still print as null.
        return size != null ?
                "{" +
                        "filename=" + filename +
                        ", oriFilename=" + oriFilename +
                        ", size=" + size +
                        '}' :
                "{" +
                        "filename=" + filename +
                        ", oriFilename=" + oriFilename +
                        '}';
    }
}
