/*
 * A user's profile fields: nickname, int sex, birthday, mobile, qq, wechat and introduction. All
 * are read-only; birthday is a string, so any date handling is up to the caller.
 */
package com.brimebex.buyer.model;

public class UserInfoBean {

    private String nickname;
    private int sex;
    private String birthday;
    private String mobile;
    private String qq;
    private String wechat;
    private String introduction;

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public String getIntroduction() {
        return introduction;
    }
}
