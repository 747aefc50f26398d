/*
 * Binds SafetyActivity's views by resource id and wires its clicks. The constructor finds the
 * phone hint, the code input and the resend label and assigns them to the activity's fields. It
 * then attaches debouncing listeners to the resend label and the next button, and both forward to
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.brimebex.buyer.ui.forgetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SafetyActivity_ViewBinding<T extends SafetyActivity> implements Unbinder {
  protected T target;

  private View view2131298021;

  private View view2131296399;

  @UiThread
  public SafetyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'mTvPhoneHint'", TextView.class);
    target.mEditSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEditSmsCode'", TextInputEditText.class);
    // The resend label is looked up once and serves both as a field and as a click source, so it
    // goes through the shared view variable.
    view = Utils.findRequiredView(source, R.id.tv_safety_sms, "field 'mTvSmsCode' and method 'onViewClicked'");
    target.mTvSmsCode = Utils.castView(view, R.id.tv_safety_sms, "field 'mTvSmsCode'", TextView.class);
    view2131298021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131296399 = view;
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
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPhoneHint = null;
    target.mEditSmsCode = null;
    target.mTvSmsCode = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    view2131298021.setOnClickListener(null);
    view2131298021 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;

    this.target = null;
  }
}
