/*
 * Looks up the four views of a transfer row in source by id and stores them in the holder's
 * fields, and unbind sets them back to null. The constructor must run before the holder uses its
 * views.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class TransferAdapter$TransferViewHolder_ViewBinding<T extends TransferAdapter.TransferViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TransferAdapter$TransferViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when source has no view with this id, and names the quoted field in the error.
    target.mivPos = Utils.findRequiredViewAsType(source, R.id.iv_refund_pos, "field 'mivPos'", ImageView.class);
    target.mTvLineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'mTvLineBottom'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mivPos = null;
    target.mTvLineBottom = null;
    target.mTvTime = null;
    target.mTvContent = null;

    this.target = null;
  }
}
