/*
 * One log entry: the operator identity and its name, the log date, text lines and PictureBean
 * attachments.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class LoggerContentBean implements Serializable{

    public String operateIdentity;
    public String operateIdentityName;
    public String loggerDate;
    public List<String> contents;
    public List<PictureBean> attachmentVos;
}
