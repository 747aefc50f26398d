/*
 * Assigns InvoiceActivityV2's save button and hint text from the views with matching ids in the
 * source view, and clears them again on unbind.
 */
package com.brimebex.buyer.ui.main.order.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class InvoiceActivityV2_ViewBinding<T extends InvoiceActivityV2> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceActivityV2_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", AppCompatButton.class);
    target.mTextViewHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTextViewHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnSave = null;
    target.mTextViewHint = null;

    this.target = null;
  }
}
