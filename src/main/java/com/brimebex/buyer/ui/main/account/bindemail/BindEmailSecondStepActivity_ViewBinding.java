/*
 * Connects BindEmailSecondStepActivity's annotated fields and click handler to the inflated
 * layout. The constructor looks up each view by id and stores it in the target, and unbind
 * reverses this. Both clickable views forward to the same onViewClicked, which tells them apart by
 * id. The two clicked views are kept here so unbind can detach their listeners.
 */
package com.brimebex.buyer.ui.main.account.bindemail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.IdentifyingCodeView;

public class BindEmailSecondStepActivity_ViewBinding<T extends BindEmailSecondStepActivity> implements Unbinder {
    protected T target;

    private View sendCodeView;
    private View bindEmailButton;

    @UiThread
    public BindEmailSecondStepActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The required lookups fail with an exception naming the field when an id is missing or
        // the view has the wrong type.
        target.mVerificationCodeInput = Utils.findRequiredViewAsType(source, R.id.vcinput_authcode, "field 'mVerificationCodeInput'", IdentifyingCodeView.class);
        target.mTvEmailHint = Utils.findRequiredViewAsType(source, R.id.tv_email_hint, "field 'mTvEmailHint'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
        target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
        this.sendCodeView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_bind_email, "method 'onViewClicked'");
        this.bindEmailButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, since the end of this method
        // clears it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mVerificationCodeInput = null;
        target.mTvEmailHint = null;
        target.mTvSendCode = null;
        target.mTvTime = null;

        // Listeners are detached before the references are cleared, so the views no longer call
        // into the activity.
        this.sendCodeView.setOnClickListener(null);
        this.sendCodeView = null;
        this.bindEmailButton.setOnClickListener(null);
        this.bindEmailButton = null;

        this.target = null;
    }
}
