package com.brimebex.buyer.ui.distribution.myservice;

/**
 * describe:我的服务视图接口
 */
public interface MyserivceActivityView {

}
