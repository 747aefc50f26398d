/*
 * Serializable account settings with profile fields, agency data, linked member customers and int
 * binding flags for mobile, email, password and WeChat; the flag values are not defined here.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class SettingBean implements Serializable {
    public int isAgency;
    public AgencyBean agency;
    public String accountId;
    public String nickname;
    public String mobile;
    public PictureBean portrait;
    public int bindMobile;
    public int bindEmail;
    public int bindPwd;
    public String passwordStrength;
    public List<MemberCustomerBean> memberCustomers;
    public int bindWechat;
    public String wechatNickName;
    public String wechatUrl;
}
