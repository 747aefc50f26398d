/*
 * Connects a ServiceViewHolder to its item view. The constructor looks up the required logo image,
 * name, price and category views by id and stores each in the matching holder field. unbind sets
 * those four fields to null and clears the target. A second unbind then throws
 * IllegalStateException because the target is already null.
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

public class ServiceViewHolder_ViewBinding<T extends ServiceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout, so the layout must contain all four
    // views.
    target.mIvServiceLogo = Utils.findRequiredViewAsType(source, R.id.iv_service_logo, "field 'mIvServiceLogo'", ImageView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvServiceLogo = null;
    target.mTvServiceName = null;
    target.mTvServicePrice = null;
    target.mTvCategory = null;

    this.target = null;
  }
}
