/*
 * Binds the rv_class RecyclerView of a HomeHeadClassViewHolder to mRvClass when constructed and
 * clears that field on unbind, following Butter Knife's Unbinder contract.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class HomeHeadClassViewHolder_ViewBinding<T extends HomeHeadClassViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeHeadClassViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'mRvClass'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise find no holder to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvClass = null;

    this.target = null;
  }
}
