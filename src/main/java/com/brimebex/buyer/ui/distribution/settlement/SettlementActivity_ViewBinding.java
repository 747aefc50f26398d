/*
 * Butter Knife binding that assigns the withdraw amount TextView and routes three clickable views
 * to onViewClicked. It keeps references to those views only so that unbind can remove their
 * listeners.
 */
package com.brimebex.buyer.ui.distribution.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SettlementActivity_ViewBinding<T extends SettlementActivity> implements Unbinder {
  protected T target;

  private View withdrawButton;

  private View paymentDetailsButton;

  private View withdrawDetailsButton;

  @UiThread
  public SettlementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvSettlementWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_settlement_withdraw_amount, "field 'tvSettlementWithdrawAmount'", TextView.class);
    View view;
    // The quoted method name is used only in the error thrown when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_settlement_withdraw, "method 'onViewClicked'");
    withdrawButton = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open a screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_payment_details, "method 'onViewClicked'");
    paymentDetailsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_withdraw_details, "method 'onViewClicked'");
    withdrawDetailsButton = view;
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
    // Clearing target on the first call makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettlementWithdrawAmount = null;

    // Each listener is removed before its reference is dropped, so a click after unbind cannot
    // reach the released activity.
    withdrawButton.setOnClickListener(null);
    withdrawButton = null;
    paymentDetailsButton.setOnClickListener(null);
    paymentDetailsButton = null;
    withdrawDetailsButton.setOnClickListener(null);
    withdrawDetailsButton = null;
  }
}
