package com.brimebex.buyer.model;

import java.io.Serializable;

public class IMShopInfo implements Serializable {

    /**
     * memberInfo : memberInfo
     * targetAccountType : targetAccountType
     * targetNickName : targetNickName
     * targetPortrait : targetPortrait
     * targetUserName : targetUserName
     */

    public IMMemberInfo memberInfo;
    /**
     * targetPortrait is a picture object, while the other target fields are strings.
     */
    public String targetAccountType;
    public String targetNickName;
    public PictureBean targetPortrait;
    public String targetUserName;

}
