/*
 * Connects an InvoiceDialog to its inflated views. The constructor looks up the title, content,
 * block and agree views by id and stores them in the dialog's fields, and unbind clears those
 * fields again. The constructor must run on the UI thread after the layout exists.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class InvoiceDialog_ViewBinding<T extends InvoiceDialog> implements Unbinder {

  protected T target;

  @UiThread
  public InvoiceDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.blockView = Utils.findRequiredView(source, R.id.block_view, "field 'blockView'");
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvContent = null;
    target.blockView = null;
    target.mTvAgree = null;

    this.target = null;
  }
}
