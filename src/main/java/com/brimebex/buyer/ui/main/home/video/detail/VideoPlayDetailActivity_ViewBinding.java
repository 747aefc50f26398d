/*
 * Connects the detail activity's fields to views in its layout. The constructor looks up each id
 * in source and casts the view to the field's type. unbind clears those fields and the held
 * target, so it can run only once per binding.
 */
package com.brimebex.buyer.ui.main.home.video.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.MyVideoPlayer;

public class VideoPlayDetailActivity_ViewBinding<T extends VideoPlayDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VideoPlayDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", MyVideoPlayer.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'mTvPlayCount'", TextView.class);
        target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'mTvIntroduce'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of this method, so a second call fails here rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the views.
        target.mVideoPlayer = null;
        target.mTvTitle = null;
        target.mTvSubTitle = null;
        target.mTvCreateTime = null;
        target.mTvPlayCount = null;
        target.mTvIntroduce = null;
        target.btnBack = null;

        this.target = null;
    }
}
