/*
 * Holds seven string values behind getters only; with no setters or constructor, the private
 * fields can be filled only by reflection, such as a JSON deserializer.
 */
package com.brimebex.buyer.model;

public class WeChatPayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a String like the other fields, so no number parsing happens here.
     */
    private String timestamp;
    private String appPackage;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getSign() {
        return sign;
    }
}
