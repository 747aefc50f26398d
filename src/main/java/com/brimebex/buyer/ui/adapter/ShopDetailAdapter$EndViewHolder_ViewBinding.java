/*
 * Wires the end holder's mTvEnd field to the TextView with id tv_bottom_hint in the given item
 * view, and clears it again on unbind. The lookup is required, so a layout without that id fails
 * when the binding is built.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ShopDetailAdapter$EndViewHolder_ViewBinding<T extends ShopDetailAdapter.EndViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopDetailAdapter$EndViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_bottom_hint, "field 'mTvEnd'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvEnd = null;

    this.target = null;
  }
}
