/*
 * Finds the list, empty panel, empty image and empty text views in the root view, assigns them to
 * the WorkListFragment fields, and clears the same four in unbind. onActivityCreated,
 * showEmptyState and showWorks use these fields, so they must run after construction and before
 * unbind.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

public class WorkListFragment_ViewBinding<T extends WorkListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WorkListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // mRv is looked up as a ChildRecyclerView, so a plain RecyclerView under that id fails the
        // lookup.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_work_list, "field 'mRv'", ChildRecyclerView.class);
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, since target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRv = null;
        target.mRlEmpty = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;

        this.target = null;
    }
}
