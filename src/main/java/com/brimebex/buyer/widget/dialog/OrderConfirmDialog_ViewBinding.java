/*
 * Wires an OrderConfirmDialog to its layout. The title and message views and both buttons are
 * stored in the dialog's fields, and each button gets a debouncing click listener that forwards to
 * onViewClicked. The button views are also kept here so unbind can detach those listeners; a
 * second unbind throws.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class OrderConfirmDialog_ViewBinding<T extends OrderConfirmDialog> implements Unbinder {

  protected T target;

  private View viewLeft;

  private View viewRight;

  @UiThread
  public OrderConfirmDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDgTitle = Utils.findRequiredViewAsType(source, R.id.tv_dg_title, "field 'tvDgTitle'", TextView.class);
    target.tvDgMsg = Utils.findRequiredViewAsType(source, R.id.tv_dg_msg, "field 'tvDgMsg'", TextView.class);
    // The same view is stored as the dialog's button field and used as the click source, after
    // castView checks that it is an AppCompatButton.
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

    // Detaching the listeners keeps clicks from reaching the dialog after its view fields are set
    // to null.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;

    this.target = null;
  }
}
