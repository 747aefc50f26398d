/*
 * Looks up the required share button in the empty-state row and stores it in
 * ListEmptyViewHolder.btnShare. unbind clears that field and the target.
 */
package com.brimebex.buyer.ui.distribution.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MyClientListAdapter$ListEmptyViewHolder_ViewBinding<T extends MyClientListAdapter.ListEmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyClientListAdapter$ListEmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnShare = null;

    this.target = null;
  }
}
