/*
 * Serializable upload result carrying only an int attachment id, which toString prints as
 * {attachmentId=N}.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

//头像等使用
public class UploadPicFileBeanV2 implements Serializable {
    public int attachmentId;            //附件id

    @Override
    public String toString() {
        return  "{" +
                    "attachmentId=" + attachmentId +
                '}';
    }
}
