/*
 * Connects ChangePhoneSecondStepActivity's fields to views in the given layout. Clicks on the
 * captcha image, the SMS text and the change button all go to one onViewClicked handler, which has
 * to tell them apart by view id. The constructor binds everything at once; unbind undoes it and
 * may run only once.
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

public class ChangePhoneSecondStepActivity_ViewBinding<T extends ChangePhoneSecondStepActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners. The change button
   * has no field on the activity.
   */
  private View ivYzmView;

  private View tvPhoneSmsView;

  private View btnChangeView;

  @UiThread
  public ChangePhoneSecondStepActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout edit fails here when the screen opens.
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", TextInputEditText.class);
    target.mEdtChangePhone = Utils.findRequiredViewAsType(source, R.id.edt_changephone_code, "field 'mEdtChangePhone'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_forget_pic_yzm, "field 'mIvYzm' and method 'onViewClicked'");
    target.mIvYzm = Utils.castView(view, R.id.iv_forget_pic_yzm, "field 'mIvYzm'", ImageView.class);
    ivYzmView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that come in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEdtSmsCode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_sms, "field 'mTvPhoneSms' and method 'onViewClicked'");
    target.mTvPhoneSms = Utils.castView(view, R.id.tv_phone_sms, "field 'mTvPhoneSms'", TextView.class);
    tvPhoneSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_change gets only a click listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClicked'");
    btnChangeView = view;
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
    // target is set to null at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtPhone = null;
    target.mEdtChangePhone = null;
    target.mIvYzm = null;
    target.mEdtSmsCode = null;
    target.mTvPhoneSms = null;

    // The anonymous listeners capture target, so clearing them keeps the views from holding the
    // activity after unbind.
    ivYzmView.setOnClickListener(null);
    ivYzmView = null;
    tvPhoneSmsView.setOnClickListener(null);
    tvPhoneSmsView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;

    this.target = null;
  }
}
