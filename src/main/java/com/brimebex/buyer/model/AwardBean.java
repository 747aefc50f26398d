package com.brimebex.buyer.model;

/**
 * This class is not Serializable. obtainDate is a plain date string and is not parsed here.
 */
public class AwardBean {

    /**
     * code : WBFW00001
     * name : 资质一
     * award : 奖状一
     * obtainDate : 2018-10-11
     * remark : 说明说明说明。
     * attachment : {"attachmentId":1,"name":"APP.png","description":""}
     */
    public String code;
    public String name;
    public String award;
    public String obtainDate;
    public String remark;
    public PictureBean attachment;

}
