/*
 * Wires a PhoneDialog to its layout. The title and message text, the left, right and confirm
 * buttons, and the container of the button pair are stored in the dialog's fields. Each of the
 * three buttons gets a debouncing click listener that forwards to onViewClicked, which tells them
 * apart by id. The buttons are also kept here so unbind can detach those listeners before it
 * clears every field; a second unbind throws.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class PhoneDialog_ViewBinding<T extends PhoneDialog> implements Unbinder {

  protected T target;

  private View viewLeft;

  private View viewRight;

  private View viewConfirm;

  @UiThread
  public PhoneDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDgTitle = Utils.findRequiredViewAsType(source, R.id.tv_dg_title, "field 'tvDgTitle'", TextView.class);
    target.tvDgMsg = Utils.findRequiredViewAsType(source, R.id.tv_dg_msg, "field 'tvDgMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dg_l, "field 'btnDgLeft' and method 'onViewClicked'");
    target.btnDgLeft = Utils.castView(view, R.id.btn_dg_l, "field 'btnDgLeft'", AppCompatButton.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dg_r, "field 'btnDgRight' and method 'onViewClicked'");
    target.btnDgRight = Utils.castView(view, R.id.btn_dg_r, "field 'btnDgRight'", AppCompatButton.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm button is wired even when initViews later hides it; while it is GONE it receives
    // no clicks.
    view = Utils.findRequiredView(source, R.id.btn_dg_confirm, "field 'btnDgConfirm' and method 'onViewClicked'");
    target.btnDgConfirm = Utils.castView(view, R.id.btn_dg_confirm, "field 'btnDgConfirm'", AppCompatButton.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pair's container has no click handling; it is bound only so initViews can show or hide
    // both buttons together.
    target.llyDgCancelConfirm = Utils.findRequiredViewAsType(source, R.id.lly_dg_cancel_confirm, "field 'llyDgCancelConfirm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDgTitle = null;
    target.tvDgMsg = null;
    target.btnDgLeft = null;
    target.btnDgRight = null;
    target.btnDgConfirm = null;
    target.llyDgCancelConfirm = null;

    // The listeners are removed so clicks after unbind cannot reach onViewClicked while the view
    // fields are null.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
