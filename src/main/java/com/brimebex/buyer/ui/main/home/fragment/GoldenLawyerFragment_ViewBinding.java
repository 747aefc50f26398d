/*
 * Binds the four views of GoldenLawyerFragment. The constructor finds each one by id in the
 * inflated layout and stores it in the fragment's package-visible field. unbind sets them back to
 * null, so the fragment no longer holds the views. unbind works once: a second call finds target
 * already cleared and throws IllegalStateException.
 */
package com.brimebex.buyer.ui.main.home.fragment;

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

public class GoldenLawyerFragment_ViewBinding<T extends GoldenLawyerFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GoldenLawyerFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, and the string names the field in that error.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_goldenlawyer_list, "field 'mRv'", ChildRecyclerView.class);
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRv = null;
        target.mRlEmpty = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;

        this.target = null;
    }
}
