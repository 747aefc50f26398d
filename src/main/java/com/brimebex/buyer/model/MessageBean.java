/*
 * Holds one notice message: type, title, summary, content, push date, read flag and id, plus
 * Android-specific content with its JumpParamsBean.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class MessageBean implements Serializable {

    public String systemNoticeType;
    public String androidContent;
    public String summary;
    public JumpParamsBean androidJumpParams;
    public String title;
    public String content;
    public String pushDate;
    public int isReaded;
    public int noticeId;
}
