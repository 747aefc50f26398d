/*
 * Connects the five views that ProductSetHeadViewHolder.bindHead writes to. The constructor
 * resolves each id under source into the holder's fields, and unbind nulls them and then target.
 * Binding must come before bindHead, which dereferences these fields without checks.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ProductSetHeadViewHolder_ViewBinding<T extends ProductSetHeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductSetHeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field in the message,
    // instead of leaving a null field for bindHead.
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mTvServiceTime'", TextView.class);
    target.mTvScene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'mTvScene'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields of a holder that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBanner = null;
    target.mTvPrice = null;
    target.mTvTitle = null;
    target.mTvServiceTime = null;
    target.mTvScene = null;

    this.target = null;
  }
}
