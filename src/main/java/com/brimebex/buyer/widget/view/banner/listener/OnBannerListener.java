/*
 * Receives the position of the banner page that was tapped, counted from 0.
 */
package com.brimebex.buyer.widget.view.banner.listener;

/**
 * 轮播图点击
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
