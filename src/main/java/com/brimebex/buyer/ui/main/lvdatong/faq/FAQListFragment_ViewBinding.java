/*
 * Connects FAQListFragment's rlv and refreshLayout fields to the views with ids rlv and
 * refreshLayout inside the given root, requiring each to exist with the expected type. unbind
 * nulls both fields and the stored target, so a second call throws IllegalStateException.
 */
package com.brimebex.buyer.ui.main.lvdatong.faq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brimebex.buyer.R;

public class FAQListFragment_ViewBinding<T extends FAQListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FAQListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlv = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
