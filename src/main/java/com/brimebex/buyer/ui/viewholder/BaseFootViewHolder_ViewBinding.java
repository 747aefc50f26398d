/*
 * Fills BaseFootViewHolder.mTvStatus from the tv_status view of source when constructed, and
 * unbind sets that field and target back to null.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class BaseFootViewHolder_ViewBinding<T extends BaseFootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BaseFootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's Utils throws an exception naming mTvStatus if the layout has no tv_status
    // TextView.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStatus = null;

    this.target = null;
  }
}
