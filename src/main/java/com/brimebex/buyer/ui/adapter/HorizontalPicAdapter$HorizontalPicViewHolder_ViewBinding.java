/*
 * Connects HorizontalPicViewHolder's upload image and delete icon to the views with ids iv_upload
 * and iv_del under a given root view, and clears both references in unbind.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class HorizontalPicAdapter$HorizontalPicViewHolder_ViewBinding<T extends HorizontalPicAdapter.HorizontalPicViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HorizontalPicAdapter$HorizontalPicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The holder's fields are package-private, and this class is in the same package, so it can
    // assign them directly; a lookup throws if a view is missing or of the wrong type.
    target.mIvUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'mIvUpload'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvUpload = null;
    target.mIvDelete = null;

    this.target = null;
  }
}
