/*
 * A video lecture summary: int lecture id, title, cover picture and creation date string, all
 * read-only.
 */
package com.brimebex.buyer.model;

public class WBClassVideoBean {

    private int lectureId;
    private String title;
    private PictureBean coverAttachment;
    private String createDate;

    public int getLectureId() {
        return lectureId;
    }

    public String getTitle() {
        return title;
    }

    public PictureBean getCoverAttachment() {
        return coverAttachment;
    }

    public String getCreateDate() {
        return createDate;
    }
}
