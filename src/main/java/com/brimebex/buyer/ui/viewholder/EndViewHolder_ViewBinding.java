/*
 * Assigns the tv_bottom_hint TextView of source to EndViewHolder.mTvHint, and unbind clears that
 * field and target.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class EndViewHolder_ViewBinding<T extends EndViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EndViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source lacks a tv_bottom_hint TextView.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_bottom_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHint = null;

    this.target = null;
  }
}
