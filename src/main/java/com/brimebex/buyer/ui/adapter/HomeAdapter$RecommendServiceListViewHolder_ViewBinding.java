/*
 * Fills the RecommendServiceListViewHolder's two view fields, the service container and the more
 * label, from its row, and nulls them again on unbind. Unlike the other two bindings it sets no
 * click listeners; the holder attaches those itself in bindServices.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class HomeAdapter$RecommendServiceListViewHolder_ViewBinding<T extends HomeAdapter.RecommendServiceListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeAdapter$RecommendServiceListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup also checks the view's class, so an id that points at a different widget
        // type fails here rather than at first use.
        target.mFlRecommendService = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field \'mFlRecommendService\'", LinearLayout.class);
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field \'mTvMore\'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFlRecommendService = null;
        target.mTvMore = null;

        this.target = null;
    }
}
