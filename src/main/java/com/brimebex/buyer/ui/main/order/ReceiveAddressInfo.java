package com.brimebex.buyer.ui.main.order;

import java.io.Serializable;

/**
 * 收货地址信息
 */
public class ReceiveAddressInfo implements Serializable{

    /**
     * 收货人
     */
    public String receiveName;
    /**
     * 收货人电话
     */
    public String receivePhone;
    /**
     * 收货地址
     */
    public String receiveAddress;
    /**
     * 收货地址ID
     */
    public Integer receiveAddressId;
}
