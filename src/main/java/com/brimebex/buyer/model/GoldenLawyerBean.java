/*
 * Describes one featured lawyer: an int id, name, title, skilled field, two picture attachments
 * and a career text. Every field is private with a plain getter and setter that do no checks, so
 * any value, including null, is stored as given. The portrait attachment and the lawyer attachment
 * are separate PictureBean fields, and either one may be null.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class GoldenLawyerBean implements Serializable{

    /**
     * lawyerId : 1
     * lawyerName : 张三
     * lawyerTitle : 黄金律师
     * skilledField : 刑事诉讼
     * portraitAttachment : {"attachmentId":1,"name":"APP.png","description":""}
     * lawyerAttachment : {"attachmentId":1,"name":"APP.png","description":""}
     * career : 律师亦称执业律师，是指从事律师事务的人，是律师制度的重要组成部分，也是法制建设的重要力量。
     */

    private int lawyerId;
    private String lawyerName;
    private String lawyerTitle;
    private String skilledField;
    private PictureBean portraitAttachment;
    /**
     * A separate picture from portraitAttachment; the two are never linked, so setting one leaves
     * the other unchanged.
     */
    private PictureBean lawyerAttachment;
    private String career;

    public int getLawyerId() {
        return lawyerId;
    }

    public void setLawyerId(int lawyerId) {
        this.lawyerId = lawyerId;
    }

    public String getLawyerName() {
        return lawyerName;
    }

    public void setLawyerName(String lawyerName) {
        this.lawyerName = lawyerName;
    }

    public String getLawyerTitle() {
        return lawyerTitle;
    }

    public void setLawyerTitle(String lawyerTitle) {
        this.lawyerTitle = lawyerTitle;
    }

    public String getSkilledField() {
        return skilledField;
    }

    public void setSkilledField(String skilledField) {
        this.skilledField = skilledField;
    }

    public PictureBean getPortraitAttachment() {
        return portraitAttachment;
    }

    public void setPortraitAttachment(PictureBean portraitAttachment) {
        this.portraitAttachment = portraitAttachment;
    }

    public PictureBean getLawyerAttachment() {
        return lawyerAttachment;
    }

    public void setLawyerAttachment(PictureBean lawyerAttachment) {
        this.lawyerAttachment = lawyerAttachment;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }
}
