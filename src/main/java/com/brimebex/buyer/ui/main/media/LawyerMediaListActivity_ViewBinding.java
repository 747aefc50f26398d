/*
 * ButterKnife binding that fills the activity's @BindView fields from the inflated layout and
 * clears them again on unbind.
 */
package com.brimebex.buyer.ui.main.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.media.BottomMediaPlayerView;

public class LawyerMediaListActivity_ViewBinding<T extends LawyerMediaListActivity> implements Unbinder {
    protected T target;

    /**
     * Each view is looked up by id in source and cast; findRequiredViewAsType throws if a view is
     * missing or of another type, naming the field in the message.
     */
    @UiThread
    public LawyerMediaListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mSfLawyerMedia = Utils.findRequiredViewAsType(source, R.id.sf_lawyer_media, "field 'mSfLawyerMedia'", SwipeRefreshLayout.class);
        target.mBottomMediaPlayerView = Utils.findRequiredViewAsType(source, R.id.view_media_player_bottom, "field 'mBottomMediaPlayerView'", BottomMediaPlayerView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRv'", RecyclerView.class);
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mRlErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mRlErrorView'", RelativeLayout.class);
    }

    /**
     * Nulls every bound field and then target, so a second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSfLawyerMedia = null;
        target.mBottomMediaPlayerView = null;
        target.mRv = null;
        target.mRlEmpty = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;
        target.mRlErrorView = null;

        this.target = null;
    }
}
