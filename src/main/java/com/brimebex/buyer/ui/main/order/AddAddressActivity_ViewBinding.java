/*
 * Wires AddAddressActivity's layout to its fields and its click handler. The constructor looks up
 * each view by id in source and stores it on the target. For the five clickable views it installs
 * a DebouncingOnClickListener that forwards to onViewClicked. Those views are also kept in fields
 * so that unbind can detach their listeners. unbind clears the target's fields and its own, and a
 * second call throws IllegalStateException because target is already null.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as released.
     */
    protected T target;

    /**
     * Held only so unbind can remove the click listener from the save bar.
     */
    private View viewEvaluationBottom;

    private View viewName;

    private View viewPhone;

    private View viewRegion;

    private View viewAddress;

    /**
     * Must run on the UI thread. Each description string is used in the error raised when a
     * required id is missing or has the wrong type.
     */
    @UiThread
    public AddAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'mTvRegion'", TextView.class);
        target.mIvDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'mIvDefault'", ImageView.class);
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", TextInputEditText.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", TextInputEditText.class);
        target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", TextInputEditText.class);
        // fl_evaluation_bottom is both a field and a click target. It is found once as a plain
        // View, cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.fl_evaluation_bottom, "field 'mFlBottomView' and method 'onViewClicked'");
        target.mFlBottomView = Utils.castView(view, R.id.fl_evaluation_bottom, "field 'mFlBottomView'", FrameLayout.class);
        viewEvaluationBottom = view;
        // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked, which then
        // applies its own DoubleClickUtil check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mRlSetDefault gets no listener here; the default switch mIvDefault gets its click
        // handler in initViews.
        target.mRlSetDefault = Utils.findRequiredViewAsType(source, R.id.rl_set_default, "field 'mRlSetDefault'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
        viewName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_region, "method 'onViewClicked'");
        viewRegion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_address, "method 'onViewClicked'");
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local so that the null check and the clearing below use one
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvRegion = null;
        target.mIvDefault = null;
        target.mEdtName = null;
        target.mEdtPhone = null;
        target.mEdtAddress = null;
        target.mFlBottomView = null;
        target.mRlSetDefault = null;

        // Listeners are removed before the view references are dropped, so the views stop calling
        // back into the activity.
        viewEvaluationBottom.setOnClickListener(null);
        viewEvaluationBottom = null;
        viewName.setOnClickListener(null);
        viewName = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewRegion.setOnClickListener(null);
        viewRegion = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;

        this.target = null;
    }
}
