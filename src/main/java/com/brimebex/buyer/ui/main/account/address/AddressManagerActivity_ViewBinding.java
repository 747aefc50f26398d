/*
 * Connects AddressManagerActivity's annotated fields to views in the layout and routes clicks on
 * the add-address button to onViewClicked. The constructor looks up each view by id and fails if
 * one is missing or has the wrong type. unbind clears the fields and the listener and may be
 * called only once.
 */
package com.brimebex.buyer.ui.main.account.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach its click listener.
     */
    private View bottomView;

    @UiThread
    public AddressManagerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRv'", RecyclerView.class);
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout
                .class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        bottomView = Utils.findRequiredView(source, R.id.fl_evaluation_bottom, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that comes too soon after another, in addition
        // to the activity's own clickFilter check.
        bottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRv = null;
        target.mRlEmpty = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;


        bottomView.setOnClickListener(null);
        bottomView = null;

        this.target = null;
    }
}
