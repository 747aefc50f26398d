/*
 * Binds the holder's nested RecyclerView and title TextView by id and type. unbind nulls both
 * fields.
 */
package com.brimebex.buyer.ui.main.media.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MediaLawyerViewHolder_ViewBinding<T extends MediaLawyerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MediaLawyerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row layout lacks rlv_item_child or it is not a RecyclerView.
    target.child = Utils.findRequiredViewAsType(source, R.id.rlv_item_child, "field 'child'", RecyclerView.class);
    target.mTvItemFaqName = Utils.findRequiredViewAsType(source, R.id.tv_item_faq_name, "field 'mTvItemFaqName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.child = null;
    target.mTvItemFaqName = null;

    this.target = null;
  }
}
