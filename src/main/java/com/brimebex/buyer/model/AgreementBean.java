package com.brimebex.buyer.model;

import java.io.Serializable;

public class AgreementBean implements Serializable {


    /**
     * code : WBFW00001
     * name : 用户注册协议
     * url :
     */

    public String code;
    public String name;
    /**
     * url may be empty, as in the sample, so check it before loading.
     */
    public String url;

}
