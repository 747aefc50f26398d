/*
 * Assigns the tv_pic_size view of the empty upload cell to mTvSize, and nulls it again when
 * unbound.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class UploadPicAdapter$UploadPicEmptyViewHolder_ViewBinding<T extends UploadPicAdapter.UploadPicEmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UploadPicAdapter$UploadPicEmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source lacks tv_pic_size, and includes the quoted field name in the message.
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_pic_size, "field 'mTvSize'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSize = null;

    this.target = null;
  }
}
