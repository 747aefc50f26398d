/*
 * Binds the five child views of one horizontal recommendation item to the holder's fields, and
 * later releases them. The constructor looks up each view by id in the item view and assigns it.
 * unbind must follow it exactly once and clears every field.
 */
package com.brimebex.buyer.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
 * ButterKnife view binding for HorizontalViewHolder.
 */

public class HorizontalTabView$HorizontalTabAdapter$HorizontalViewHolder_ViewBinding<T extends HorizontalTabView.HorizontalTabAdapter.HorizontalViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public HorizontalTabView$HorizontalTabAdapter$HorizontalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the layout and the holder fields must match.
        target.mIvRecommendLogo = Utils.findRequiredViewAsType(source, R.id.civ_recommend_logo, "field 'mIvRecommendLogo'", CircleImageView.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_info_name, "field 'mTvStoreName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_recoomend_time, "field 'mTvTime'", TextView.class);
        target.mBtnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'mBtnCollect'", LinearLayout.class);
        target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvRecommendLogo = null;
        target.mTvStoreName = null;
        target.mTvTime = null;
        target.mBtnCollect = null;
        target.mTvCollect = null;

        // Clearing target last is what marks the binding as released for the check above.
        this.target = null;
    }
}
