/*
 * Binds the sign-up screen's four EditText fields by id and sends clicks on the sign-up button to
 * onViewClick. The button view is kept in signUpButton so unbind can remove its listener. unbind
 * then clears every field reference and the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.brimebex.buyer.ui.main.salon.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SalonSignUpActivity_ViewBinding<T extends SalonSignUpActivity> implements Unbinder {
  protected T target;

  private View signUpButton;

  @UiThread
  public SalonSignUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_salon_sign_up_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_salon_sign_up_phone, "field 'edtPhone'", EditText.class);
    target.edtCompany = Utils.findRequiredViewAsType(source, R.id.edt_salon_sign_up_company, "field 'edtCompany'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_salon_sign_up_code, "field 'edtCode'", EditText.class);
    View view;
    // The button has no field in the activity, so only this binding holds it, for unbind to reach
    // later.
    view = Utils.findRequiredView(source, R.id.btn_salon_sign_up, "method 'onViewClick'");
    signUpButton = view;
    // Clicks pass through Butterknife's debouncing listener, in addition to the DoubleClickUtil check
    // in onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtName = null;
    target.edtPhone = null;
    target.edtCompany = null;
    target.edtCode = null;

    // Removing the listener drops the anonymous listener's hold on the activity, so the button no
    // longer calls onViewClick after unbinding.
    signUpButton.setOnClickListener(null);
    signUpButton = null;

    this.target = null;
  }
}
