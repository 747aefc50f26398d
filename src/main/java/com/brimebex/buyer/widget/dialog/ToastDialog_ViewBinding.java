/*
 * Binds ToastDialog's message TextView from the inflated view by id tv_dialog_toast_msg and clears
 * that field on unbind.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ToastDialog_ViewBinding<T extends ToastDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ToastDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view found is not a TextView.
    target.tvDialogToastMsg = Utils.findRequiredViewAsType(source, R.id.tv_dialog_toast_msg, "field 'tvDialogToastMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDialogToastMsg = null;

    this.target = null;
  }
}
