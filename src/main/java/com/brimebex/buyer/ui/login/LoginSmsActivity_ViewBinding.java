/*
 * Connects LoginSmsActivity's layout to its fields and its click handler. The constructor looks up
 * views by id in source, fills the six fields the activity reads, and sends clicks from nine views
 * to onViewClicked(). Each clickable view is also kept in its own field, so unbind() can remove
 * its listener and drop it. unbind() works once: it nulls target, and a second call throws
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

public class LoginSmsActivity_ViewBinding<T extends LoginSmsActivity> implements Unbinder {
  /**
   * The bound activity. It is null once unbind() has run, and that null is what makes a second
   * unbind() throw.
   */
  protected T target;

  /**
   * These fields hold the clickable views only so unbind() can detach their listeners.
   */
  private View viewPhoneClear;

  private View viewSmsClear;

  private View viewSmsCode;

  private View viewLogin;

  private View viewPasswordLogin;

  private View viewPhoneRow;

  private View viewRegister;

  private View viewAgreement;

  private View viewWechatLogin;

  @UiThread
  public LoginSmsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The phone field is bound with no click listener; input is handled by the activity's
    // TextWatcher.
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'mEditPhone'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'mIvPhoneClear' and method 'onViewClicked'");
    target.mIvPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'mIvPhoneClear'", ImageView.class);
    viewPhoneClear = view;
    // DebouncingOnClickListener drops a click that arrives right after another, before the
    // activity's own DoubleClickUtil check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The code field is also bound for text only, with no listener.
    target.mEditSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEditSmsCode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_sms_clear, "field 'mIvSmsCodeClear' and method 'onViewClicked'");
    target.mIvSmsCodeClear = Utils.castView(view, R.id.iv_sms_clear, "field 'mIvSmsCodeClear'", ImageView.class);
    viewSmsClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The code label is both a field, whose text and clickability startCountDown() changes, and a
    // click source for requesting a code.
    view = Utils.findRequiredView(source, R.id.tv_login_sms, "field 'mTvSmsCode' and method 'onViewClicked'");
    target.mTvSmsCode = Utils.castView(view, R.id.tv_login_sms, "field 'mTvSmsCode'", TextView.class);
    viewSmsCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", AppCompatButton.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are bound only for clicks and have no activity field: password login,
    // register, phone row, agreement and WeChat.
    view = Utils.findRequiredView(source, R.id.tv_password_login, "method 'onViewClicked'");
    viewPasswordLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_rl, "method 'onViewClicked'");
    viewPhoneRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat_login, "method 'onViewClicked'");
    viewWechatLogin = view;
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
    T target = this.target;
    // Guards against a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views.
    target.mEditPhone = null;
    target.mIvPhoneClear = null;
    target.mEditSmsCode = null;
    target.mIvSmsCodeClear = null;
    target.mTvSmsCode = null;
    target.mBtnLogin = null;

    // Removing each listener stops the views from calling back into target after unbinding.
    viewPhoneClear.setOnClickListener(null);
    viewPhoneClear = null;
    viewSmsClear.setOnClickListener(null);
    viewSmsClear = null;
    viewSmsCode.setOnClickListener(null);
    viewSmsCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewPasswordLogin.setOnClickListener(null);
    viewPasswordLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewPhoneRow.setOnClickListener(null);
    viewPhoneRow = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;

    // Done last, because the steps above still read target.
    this.target = null;
  }
}
