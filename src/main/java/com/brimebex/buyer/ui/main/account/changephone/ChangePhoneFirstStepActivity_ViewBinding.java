/*
 * Connects ChangePhoneFirstStepActivity to its layout. The constructor looks up each view by id in
 * the source view and stores it in the target's fields. It also attaches debouncing click
 * listeners that forward the captcha image, SMS button and check button to onViewClicked. unbind
 * reverses all of this, clearing the fields and listeners, and may run only once.
 */
package com.brimebex.buyer.ui.main.account.changephone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ChangePhoneFirstStepActivity_ViewBinding<T extends ChangePhoneFirstStepActivity> implements
        Unbinder {
    /**
     * The bound activity; it is set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Clickable views are kept here so unbind can detach their listeners, even for
     * btn_check_phone, which has no field on the target.
     */
    private View viewForgetPicYzm;

    private View viewPhoneSms;

    private View viewCheckPhone;

    @UiThread
    public ChangePhoneFirstStepActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type; the quoted description names the field in that error.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'",
                TextView.class);
        target.mEdtChangePhone = Utils.findRequiredViewAsType(source, R.id
                .edt_changephone_code, "field 'mEdtChangePhone'", TextInputEditText.class);
        View view;
        // Looked up once and used both as the mIvYzm field and as the click source, so the
        // description names both uses.
        view = Utils.findRequiredView(source, R.id.iv_forget_pic_yzm, "field 'mIvYzm' and " +
                "method 'onViewClicked'");
        target.mIvYzm = Utils.castView(view, R.id.iv_forget_pic_yzm, "field 'mIvYzm'", ImageView
                .class);
        viewForgetPicYzm = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, on top
        // of the activity's own clickFilter check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code,
                "field 'mEdtSmsCode'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_phone_sms, "field 'mTvPhoneSms' and method " +
                "'onViewClicked'");
        target.mTvPhoneSms = Utils.castView(view, R.id.tv_phone_sms, "field 'mTvPhoneSms'",
                TextView.class);
        viewPhoneSms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This button is only needed for its click, so nothing is stored on the target.
        view = Utils.findRequiredView(source, R.id.btn_check_phone, "method 'onViewClicked'");
        viewCheckPhone = view;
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
        T target = this.target;
        // A second call throws here, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvPhone = null;
        target.mEdtChangePhone = null;
        target.mIvYzm = null;
        target.mEdtSmsCode = null;
        target.mTvPhoneSms = null;

        // Each listener is detached and each view reference dropped, so no view keeps the activity
        // reachable through this binding.
        viewForgetPicYzm.setOnClickListener(null);
        viewForgetPicYzm = null;
        viewPhoneSms.setOnClickListener(null);
        viewPhoneSms = null;
        viewCheckPhone.setOnClickListener(null);
        viewCheckPhone = null;

        this.target = null;
    }
}
