/*
 * A video player view that adds nothing to JzvdStd; both constructors pass their arguments
 * straight to it.
 */
package com.brimebex.buyer.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 视频详情页的播放器
 */
public class MyVideoPlayer extends JzvdStd {

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
