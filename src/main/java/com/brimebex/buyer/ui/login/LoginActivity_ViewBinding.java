/*
 * Binds the login layout's views to LoginActivity's fields and routes clicks on ten views to its
 * onViewClicked. The constructor looks up each view with Utils.findRequiredView, casting those
 * that back a field, and keeps every clicked view in its own field so unbind can detach its
 * listener. unbind nulls the activity's five view fields and every listener, then clears target,
 * so a second call finds target null and throws IllegalStateException.
 */
package com.brimebex.buyer.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The clicked views are kept only so unbind can remove their listeners.
     */
    private View viewBtnLogin;

    private View viewIvPhoneClear;

    private View viewIvPasswordClear;

    private View viewLoginPasswordRl;

    private View viewLoginPhoneRl;

    private View viewTvLoginRegister;

    private View viewTvAgreement;

    private View viewTvForgetPassword;

    private View viewTvSmsLogin;

    private View viewBtnWechatLogin;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The two inputs get fields but no click route, so no reference to them is kept here.
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'mEditPhone'", TextInputEditText.class);
        target.mEditPassWord = Utils.findRequiredViewAsType(source, R.id.edt_pass_word, "field 'mEditPassWord'", TextInputEditText.class);
        // One lookup serves both the field cast and the click listener, and the message names
        // both.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", AppCompatButton.class);
        viewBtnLogin = view;
        // DebouncingOnClickListener shares one flag across all bound views, so a second click in
        // the same frame is dropped. DoubleClickUtil in the activity adds its own repeat check on top
        // of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });
        // The two clear icons follow the same pattern as the login button: field, stored view,
        // then listener.
        view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'mIvPhoneClear' and method 'onViewClicked'");
        target.mIvPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'mIvPhoneClear'", ImageView.class);
        viewIvPhoneClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_password_clear, "field 'mIvPasswordClear' and method 'onViewClicked'");
        target.mIvPasswordClear = Utils.castView(view, R.id.iv_password_clear, "field 'mIvPasswordClear'", ImageView.class);
        viewIvPasswordClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These six views have no field in the activity, only a click route, so they are stored
        // here alone.
        viewTvForgetPassword = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
        viewTvForgetPassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewTvLoginRegister = Utils.findRequiredView(source, R.id.tv_login_register, "method 'onViewClicked'");
        viewTvLoginRegister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewTvSmsLogin = Utils.findRequiredView(source, R.id.tv_sms_login, "method 'onViewClicked'");
        viewTvSmsLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewLoginPhoneRl = Utils.findRequiredView(source, R.id.login_phone_rl, "method 'onViewClicked'");
        viewLoginPhoneRl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewLoginPasswordRl = Utils.findRequiredView(source, R.id.login_password_rl, "method 'onViewClicked'");
        viewLoginPasswordRl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewTvAgreement = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        viewTvAgreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wechat_login, "method 'onViewClicked'");
        // The WeChat button uses the shared view variable like the field-backed views, though the
        // activity has no field for it.
        viewBtnWechatLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Any subclass override must call this, as CallSuper marks.
        T t = this.target ;
        if (t != null) {
            t.mEditPhone = null;
            t.mEditPassWord = null;
            t.mBtnLogin = null;
            t.mIvPhoneClear = null;
            t.mIvPasswordClear = null;
            // Each listener is removed before its reference is dropped, so the views no longer
            // hold listeners that point back to target.
            this.viewBtnLogin.setOnClickListener(null);
            this.viewBtnLogin = null;
            this.viewIvPhoneClear.setOnClickListener(null);
            this.viewIvPhoneClear = null;
            this.viewIvPasswordClear.setOnClickListener(null);
            this.viewIvPasswordClear = null;
            this.viewTvForgetPassword.setOnClickListener(null);
            this.viewTvForgetPassword = null;
            this.viewTvLoginRegister.setOnClickListener(null);
            this.viewTvLoginRegister = null;
            this.viewTvSmsLogin.setOnClickListener(null);
            this.viewTvSmsLogin = null;
            this.viewLoginPhoneRl.setOnClickListener(null);
            this.viewLoginPhoneRl = null;
            this.viewLoginPasswordRl.setOnClickListener(null);
            this.viewLoginPasswordRl = null;
            this.viewTvAgreement.setOnClickListener(null);
            this.viewTvAgreement = null;
            this.viewBtnWechatLogin.setOnClickListener(null);
            this.viewBtnWechatLogin = null;
            // Cleared last; a null target marks this binding as spent.
            this.target = null;
        } else {
            // Reached when unbind is called a second time.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
