/*
 * An evaluation entry: the member id, portrait picture, nickname, date as a string and the
 * description text. Fields have getters only.
 */
package com.brimebex.buyer.model;

public class EvaluationDescBean {

    private int memberId;
    private PictureBean portrait;
    private String userNickname;
    private String evaluateDate;
    private String description;

    public int getMemberId() {
        return memberId;
    }

    public PictureBean getPortrait() {
        return portrait;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getEvaluateDate() {
        return evaluateDate;
    }

    public String getDescription() {
        return description;
    }
}
