/*
 * Detail of one video lecture: title, subtitle, introduction text, creation date string and the
 * video file held as a PictureBean, all read-only.
 */
package com.brimebex.buyer.model;

public class WBClassVideoDetailBean {

    private String title;
    private String subTitle;
    private String introduce;
    private String createDate;
    private PictureBean videoAttachment;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getCreateDate() {
        return createDate;
    }

    public PictureBean getVideoAttachment() {
        return videoAttachment;
    }
}
