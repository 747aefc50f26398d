/*
 * Wires an InvoiceEmailDialog to its views. The email field, clear icon and error text are stored
 * in the dialog's fields. The clear, cancel, confirm and block views each get a debouncing click
 * listener that forwards to onViewClicked, which tells them apart by id. The clicked views are
 * also kept here, so unbind can detach their listeners before dropping every reference.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class InvoiceEmailDialog_ViewBinding<T extends InvoiceEmailDialog> implements Unbinder {

  protected T target;

  /**
   * These four views are kept only so unbind can remove their listeners; cancel, confirm and block
   * have no field on the dialog itself.
   */
  private View viewEmailClear;

  private View viewCancel;

  private View viewConfirm;

  private View viewBlock;

  @UiThread
  public InvoiceEmailDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtEmail'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_email_clear, "field 'mIvEmailClear' and method 'onViewClicked'");
    target.mIvEmailClear = Utils.castView(view, R.id.iv_email_clear, "field 'mIvEmailClear'", ImageView.class);
    viewEmailClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mTvErrorMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.block_view, "method 'onViewClicked'");
    viewBlock = view;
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
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtEmail = null;
    target.mIvEmailClear = null;
    target.mTvErrorMsg = null;

    // Removing the listeners stops later clicks from calling onViewClicked on a dialog whose view
    // fields are now null.
    viewEmailClear.setOnClickListener(null);
    viewEmailClear = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBlock.setOnClickListener(null);
    viewBlock = null;

    this.target = null;
  }
}
