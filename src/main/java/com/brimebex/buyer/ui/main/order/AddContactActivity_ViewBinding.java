/*
 * Binds AddContactActivity's views by resource id and routes clicks on four of them to its
 * onViewClicked method. The constructor finds each required view in the source hierarchy and
 * assigns the typed fields on the target. It keeps the clickable views in private fields so unbind
 * can later detach their listeners. unbind may run only once; afterwards both the target's view
 * fields and this binder's references are null.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class AddContactActivity_ViewBinding<T extends AddContactActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the other three View fields serve the same
   * purpose.
   */
  private View rlNameView;

  private View evaluationBottomView;

  private View rlPhoneView;

  private View rlEmailView;

  @UiThread
  public AddContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, so a
    // layout without rl_name cannot be bound.
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'mRlName' and method 'onViewClicked'");
    target.mRlName = Utils.castView(view, R.id.rl_name, "field 'mRlName'", RelativeLayout.class);
    rlNameView = view;
    // Each listener is a DebouncingOnClickListener, so repeated rapid taps are suppressed. All
    // four clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", TextInputEditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", TextInputEditText.class);
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtEmail'", TextInputEditText.class);
    target.mIvDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'mIvDefault'", ImageView.class);
    target.mRlSetDefault = Utils.findRequiredViewAsType(source, R.id.rl_set_default, "field 'mRlSetDefault'", RelativeLayout.class);
    // fl_evaluation_bottom, rl_phone and rl_email only get click handlers; no field on the target
    // holds them.
    view = Utils.findRequiredView(source, R.id.fl_evaluation_bottom, "method 'onViewClicked'");
    evaluationBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "method 'onViewClicked'");
    rlEmailView = view;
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
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlName = null;
    target.mEdtName = null;
    target.mEdtPhone = null;
    target.mEdtEmail = null;
    target.mIvDefault = null;
    target.mRlSetDefault = null;

    // Detaching the listeners drops the anonymous classes' reference to the target, so these views
    // no longer keep the activity reachable.
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    evaluationBottomView.setOnClickListener(null);
    evaluationBottomView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlEmailView.setOnClickListener(null);
    rlEmailView = null;

    this.target = null;
  }
}
