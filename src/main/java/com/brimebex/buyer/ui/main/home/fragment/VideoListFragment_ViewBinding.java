/*
 * Binds VideoListFragment's list. The constructor finds the view with id rv_goldenlawyer_list and
 * stores it in mRv, and unbind sets mRv back to null. A second unbind throws
 * IllegalStateException, since the first one clears target.
 */
package com.brimebex.buyer.ui.main.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

public class VideoListFragment_ViewBinding<T extends VideoListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public VideoListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_goldenlawyer_list, "field 'mRv'", ChildRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRv = null;

        this.target = null;
    }
}
