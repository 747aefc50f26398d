/*
 * Connects SeoListFragment's rlv and refreshLayout fields to the views with ids rlv and
 * refreshLayout inside a root view, and clears both fields on unbind.
 */
package com.brimebex.buyer.ui.distribution.promotion.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brimebex.buyer.R;

public class SeoListFragment_ViewBinding<T extends SeoListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SeoListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        // Throws if the id is missing or the view there is not a SmartRefreshLayout, so the
        // fragment layout must contain both views.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlv = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
