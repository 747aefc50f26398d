/*
 * Assigns the activity's five view fields from views found by id under source, failing at bind
 * time if a required view is missing. unbind sets the same fields back to null and works only
 * once, because it also clears target.
 */
package com.brimebex.buyer.ui.main.findservice.recommendservicelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;

public class FindServiceFindServiceRecommendServiceActivity_ViewBinding<T extends FindServiceFindServiceRecommendServiceActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FindServiceFindServiceRecommendServiceActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRv'", RecyclerView.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.sw_order_list, "field 'mVp'", VpSwipeRefreshLayout.class);
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of doing nothing, because target was cleared by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRv = null;
        target.mVp = null;
        target.mRlEmpty = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;

        // Clearing target is what makes any later unbind call hit the check above.
        this.target = null;
    }
}
