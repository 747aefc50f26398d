/*
 * Connects RegisterActivity's four view fields to views found by id and sends clicks from seven
 * views to onViewClicked. The constructor looks up each view and fails if it is missing or of the
 * wrong type. It keeps every clicked view in its own field so unbind can later detach its
 * listener. unbind clears the four fields, removes all seven listeners and releases the target; a
 * second call throws.
 */
package com.brimebex.buyer.ui.register;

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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * One field for each clicked view. btn_next, register_phone_rl and the three agreement views
   * have no activity field, so these fields are the binding's only references to them.
   */
  private View viewNext;

  private View viewRegisterSms;

  private View viewPhoneRl;

  private View viewAgree1;

  private View viewAgree2;

  private View viewAgree3;

  private View viewPhoneClear;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'mEditPhone'", TextInputEditText.class);
    // The clear icon is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'mIvPhoneClear' and method 'onViewClicked'");
    target.mIvPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'mIvPhoneClear'", ImageView.class);
    viewPhoneClear = view;
    // Each DebouncingOnClickListener can drop repeated clicks before they reach onViewClicked,
    // where the activity's own clickFilter test then runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    target.mEditSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEditSmsCode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_sms, "field 'mTvSmsCode' and method 'onViewClicked'");
    target.mTvSmsCode = Utils.castView(view, R.id.tv_register_sms, "field 'mTvSmsCode'", TextView.class);
    viewRegisterSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // These lookups exist only to attach the click listener, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_phone_rl, "method 'onViewClicked'");
    viewPhoneRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree1, "method 'onViewClicked'");
    viewAgree1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree2, "method 'onViewClicked'");
    viewAgree2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree3, "method 'onViewClicked'");
    viewAgree3 = view;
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
    // The target is nulled at the end of this method, so this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditPhone = null;
    target.mIvPhoneClear = null;
    target.mEditSmsCode = null;
    target.mTvSmsCode = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    viewPhoneClear.setOnClickListener(null);
    viewPhoneClear = null;
    viewRegisterSms.setOnClickListener(null);
    viewRegisterSms = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewPhoneRl.setOnClickListener(null);
    viewPhoneRl = null;
    viewAgree1.setOnClickListener(null);
    viewAgree1 = null;
    viewAgree2.setOnClickListener(null);
    viewAgree2 = null;
    viewAgree3.setOnClickListener(null);
    viewAgree3 = null;

    this.target = null;
  }
}
