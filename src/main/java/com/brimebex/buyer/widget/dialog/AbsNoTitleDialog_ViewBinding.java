/*
 * Binds an AbsNoTitleDialog to its inflated layout by looking up the title, message, three buttons
 * and button row by id and writing them into the dialog's fields. All three buttons get debouncing
 * click listeners that forward to the dialog's onViewClicked, which distinguishes them by id.
 * unbind nulls those fields and removes the listeners, releasing the views; it may run only once
 * per binding.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class AbsNoTitleDialog_ViewBinding<T extends AbsNoTitleDialog> implements Unbinder {
    protected T target;
    /**
     * Kept separately so unbind can still reach the buttons to clear their listeners after nulling
     * the target's fields.
     */
    private View viewBtnDgConfirm;
    private View viewBtnDgLeft;
    private View viewBtnDgRight;

    @UiThread
    public AbsNoTitleDialog_ViewBinding(final T target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the source view or has a different view
        // type, with the quoted field name in the message.
        target.tvDgTitle = Utils.findRequiredViewAsType(source, R.id.tv_dg_title, "field 'tvDgTitle'", TextView.class);
        target.tvDgMsg = Utils.findRequiredViewAsType(source, R.id.tv_dg_msg, "field 'tvDgMsg'", TextView.class);
        // findRequiredView followed by castView lets one lookup serve both the field and this
        // button's click listener.
        View view = Utils.findRequiredView(source, R.id.btn_dg_l, "field 'btnDgLeft' and method 'onViewClicked'");
        target.btnDgLeft = Utils.castView(view, R.id.btn_dg_l, "field 'btnDgLeft'", AppCompatButton.class);
        this.viewBtnDgLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_dg_r, "field 'btnDgRight' and method 'onViewClicked'");
        target.btnDgRight = Utils.castView(view2, R.id.btn_dg_r, "field 'btnDgRight'", AppCompatButton.class);
        this.viewBtnDgRight = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_dg_confirm, "field 'btnDgConfirm' and method 'onViewClicked'");
        target.btnDgConfirm = Utils.castView(view3, R.id.btn_dg_confirm, "field 'btnDgConfirm'", AppCompatButton.class);
        this.viewBtnDgConfirm = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llyDgCancelConfirm = Utils.findRequiredViewAsType(source, R.id.lly_dg_cancel_confirm, "field 'llyDgCancelConfirm'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind; target is cleared last, after the listeners are removed.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvDgTitle = null;
        target.tvDgMsg = null;
        target.btnDgLeft = null;
        target.btnDgRight = null;
        target.btnDgConfirm = null;
        target.llyDgCancelConfirm = null;
        this.viewBtnDgLeft.setOnClickListener(null);
        this.viewBtnDgLeft = null;
        this.viewBtnDgRight.setOnClickListener(null);
        this.viewBtnDgRight = null;
        this.viewBtnDgConfirm.setOnClickListener(null);
        this.viewBtnDgConfirm = null;
        this.target = null;
    }
}
