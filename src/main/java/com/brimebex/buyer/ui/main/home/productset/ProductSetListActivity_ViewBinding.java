/*
 * Binds the product set list screen's six view fields to views found under a root view, and sets
 * them back to null in unbind. Every id must exist under source, or the constructor throws. A
 * second call to unbind throws because target is cleared by the first.
 */
package com.brimebex.buyer.ui.main.home.productset;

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

public class ProductSetListActivity_ViewBinding<T extends ProductSetListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ProductSetListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRv'", RecyclerView.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.sw_order_list, "field 'mVp'", VpSwipeRefreshLayout.class);
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mRlErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mRlErrorView'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy is kept because this.target is nulled before the fields are cleared through
        // it.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mVp = null;
        target.mRlEmpty = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;
        target.mRlErrorView = null;
    }
}
