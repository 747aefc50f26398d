/*
 * Wires the more holder's mTvHint field to the TextView with id tv_hint in the given item view,
 * and clears it again on unbind. The lookup is required, so a layout without that id fails when
 * the binding is built.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ShopDetailAdapter$MoreViewHolder_ViewBinding<T extends ShopDetailAdapter.MoreViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopDetailAdapter$MoreViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHint = null;

    // Target is cleared last so that the null check above catches a repeated unbind.
    this.target = null;
  }
}
