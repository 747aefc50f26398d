/*
 * Connects DistributionDetailActivity's rlv field to the view with id rlv_distribution_detail
 * inside a root view, and clears that field again on unbind.
 */
package com.brimebex.buyer.ui.distribution.promotion.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class DistributionDetailActivity_ViewBinding<T extends DistributionDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DistributionDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view there is not a RecyclerView.
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv_distribution_detail, "field 'rlv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlv = null;

        this.target = null;
    }
}
