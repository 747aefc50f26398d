/*
 * Holds the WeChat and Alipay app payment responses side by side.
 */
package com.brimebex.buyer.model;

public class PayRespBean {

    public WeChatPayBean wechatAppRespVo;
    public AliPayBean alipayAppRespVo;
}
