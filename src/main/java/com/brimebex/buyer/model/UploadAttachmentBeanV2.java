package com.brimebex.buyer.model;

import java.io.Serializable;

public class UploadAttachmentBeanV2 implements Serializable {
    public int attachmentId;            //附件id
    public int status;				//状态
    public String msg;				//消息
    public String ipAddress;		//ip地址
    public String oriName;			//原始名称
    public String fileName;			//文件名称
    public String baseName;			//文件基本名
    public String suffixName;			//后缀名称
    /**
     * size is a long here but a String in UploadAttachmentBean. attachmentId is primitive, so it
     * reads 0 when unset.
     */
    public long size;					//大小
    public String createDate;			//创建日期
    public String dirName;				//目录名称
    public int bucketType;				//桶类型
    public String filePath;//文件本地地址
}
