/*
 * Wires the upload image view and the delete icon of a picture cell into its holder by id. unbind
 * releases both fields and the target.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class UploadPicAdapter$UploadPicViewHolder_ViewBinding<T extends UploadPicAdapter.UploadPicViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UploadPicAdapter$UploadPicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups require the id to exist in source, and report the quoted field name if it does
    // not.
    target.mIvUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'mIvUpload'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDelete'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvUpload = null;
    target.mIvDelete = null;

    this.target = null;
  }
}
