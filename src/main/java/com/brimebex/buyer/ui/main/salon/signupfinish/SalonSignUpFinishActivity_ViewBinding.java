/*
 * Binds SalonSignUpFinishActivity's views. The constructor looks up each view in source and stores
 * it in the activity's field. It also attaches debounced click listeners to the login link, the
 * guide button and the share button, and all three forward to onViewClick. The three clickable
 * views are kept in this object's own fields so unbind can detach their listeners. unbind clears
 * every activity field and listener, and it works only once per binding.
 */
package com.brimebex.buyer.ui.main.salon.signupfinish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SalonSignUpFinishActivity_ViewBinding<T extends SalonSignUpFinishActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; viewShare and viewGuide below serve the same
   * role.
   */
  private View viewToLogin;

  private View viewShare;

  private View viewGuide;

  /**
   * Runs on the UI thread after the layout is inflated; each findRequired lookup throws if an id
   * is missing from source.
   */
  @UiThread
  public SalonSignUpFinishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_salon_sign_up_finish_tips, "field 'tvTips'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_salon_sign_up_finish_username, "field 'tvUsername'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_salon_sign_up_finish_phone, "field 'tvPhone'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_salon_sign_up_finish_company, "field 'tvCompany'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_salon_sign_up_finish_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_salon_sign_up_finish_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_salon_sign_up_finish_address, "field 'tvAddress'", TextView.class);
    // tvToLogin is both a bound field and a click target, so the view is found once with
    // findRequiredView and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_salon_sign_up_finish_login, "field 'tvToLogin' and method 'onViewClick'");
    target.tvToLogin = Utils.castView(view, R.id.tv_salon_sign_up_finish_login, "field 'tvToLogin'", TextView.class);
    viewToLogin = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, and this comes before the activity's own DoubleClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_salon_sign_up_finish_company_title, "field 'tvCompanyTitle'", TextView.class);
    // The guide and share buttons have no fields in the activity, so only a listener is attached
    // and the view is kept here.
    view = Utils.findRequiredView(source, R.id.btn_salon_sign_up_finish_guide, "method 'onViewClick'");
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_salon_sign_up_finish_share, "method 'onViewClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTips = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.tvCompany = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvToLogin = null;
    target.tvCompanyTitle = null;

    // Removing the listeners drops the references those anonymous listeners hold to target.
    viewToLogin.setOnClickListener(null);
    viewToLogin = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;
    viewShare.setOnClickListener(null);
    viewShare = null;

    this.target = null;
  }
}
