/*
 * Binds the fee list activity's RecyclerView field by id. unbind nulls that field and drops the
 * target, and a second call throws.
 */
package com.brimebex.buyer.ui.main.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class InvoiceFeeListActivity_ViewBinding<T extends InvoiceFeeListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceFeeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if rv_fee_list is missing from source or is not a RecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fee_list, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;

    this.target = null;
  }
}
