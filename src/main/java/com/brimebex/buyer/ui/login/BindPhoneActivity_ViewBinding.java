/*
 * Connects BindPhoneActivity's fields and click handling to the inflated layout, and later undoes
 * that. The constructor looks up each required view by id under source, stores it in the
 * activity's fields, and gives the five clickable views a DebouncingOnClickListener that forwards
 * to onViewClicked. The clickable views are also kept here so unbind can detach their listeners.
 * unbind clears the activity fields, the listeners and target, and a second call throws
 * IllegalStateException.
 */
package com.brimebex.buyer.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only for unbind; the row held in phoneRowView has no activity field, so this is its
     * only reference.
     */
    private View phoneClearView;
    private View phoneRowView;
    private View sendSmsView;
    private View bindButtonView;
    private View smsClearView;

    @UiThread
    public BindPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // ButterKnife's Utils throws IllegalStateException, quoting the description string, when
        // the id is absent or the view is not of the expected type.
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edt_bind_phone, "field 'mEditPhone'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'mIvPhoneClear' and method 'onViewClicked'");
        target.mIvPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'mIvPhoneClear'", ImageView.class);
        phoneClearView = view;
        // DebouncingOnClickListener ignores a click while an earlier debounced click still awaits
        // the reset it posts to the main thread, so two quick taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEditSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEditSmsCode'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_sms_clear, "field 'mIvSmsCodeClear' and method 'onViewClicked'");
        target.mIvSmsCodeClear = Utils.castView(view, R.id.iv_sms_clear, "field 'mIvSmsCodeClear'", ImageView.class);
        smsClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_sms, "field 'mTvSmsCode' and method 'onViewClicked'");
        target.mTvSmsCode = Utils.castView(view, R.id.tv_bind_sms, "field 'mTvSmsCode'", TextView.class);
        sendSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bindphone, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_bindphone, "field 'mBtnLogin'", AppCompatButton.class);
        bindButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bind_phone_rl gets a click handler but no field in the activity.
        view = Utils.findRequiredView(source, R.id.bind_phone_rl, "method 'onViewClicked'");
        phoneRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // Guards against a second unbind, since target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEditPhone = null;
        target.mIvPhoneClear = null;
        target.mEditSmsCode = null;
        target.mIvSmsCodeClear = null;
        target.mTvSmsCode = null;
        target.mBtnLogin = null;

        // Removing the listeners means later taps on these views no longer reach the activity.
        phoneClearView.setOnClickListener(null);
        phoneClearView = null;
        smsClearView.setOnClickListener(null);
        smsClearView = null;
        sendSmsView.setOnClickListener(null);
        sendSmsView = null;
        bindButtonView.setOnClickListener(null);
        bindButtonView = null;
        phoneRowView.setOnClickListener(null);
        phoneRowView = null;

        this.target = null;
    }

}
