package com.brimebex.buyer.model;

import java.io.Serializable;

/**
 * The sample lists advertId, but no field here declares it, so that value is not kept on this
 * bean.
 */
public class AdvertBean implements Serializable{

    /**
     * advertId : 1
     * advertType : 0
     * advertName : 安卓端guanggao
     * advertTitle : 这里是主标题内容
     * advertSubTitle : 这里是副标题
     * advertInfo :
     * attachment : {"attachmentId":1,"name":"README.md","description":""}
     */

    /**
     * 0: 原链接地址 1：app 内部参数 2：微信小程序
     */
    public int advertType;
    public String advertName;
    public String advertTitle;
    public String advertSubTitle;
    public String advertInfo;
    public PictureBean attachment;
}
