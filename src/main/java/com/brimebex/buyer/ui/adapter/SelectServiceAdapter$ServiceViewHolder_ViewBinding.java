/*
 * Binds the seven views of a SelectServiceAdapter.ServiceViewHolder from its row view into the
 * holder's fields. Butter Knife's findRequiredViewAsType throws if an id is missing or has the
 * wrong view type. unbind clears the same fields and drops the target reference.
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

public class SelectServiceAdapter$ServiceViewHolder_ViewBinding<T extends SelectServiceAdapter.ServiceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectServiceAdapter$ServiceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id here must match a view in the inflated row layout, or binding fails when the holder
    // is constructed.
    target.mIvServiceLogo = Utils.findRequiredViewAsType(source, R.id.iv_service_logo, "field 'mIvServiceLogo'", ImageView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvScene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'mTvScene'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
    target.mTvInterview = Utils.findRequiredViewAsType(source, R.id.tv_interview, "field 'mTvInterview'", TextView.class);
    target.mTvServiceSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_service_sale_num, "field 'mTvServiceSaleNum'", TextView.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvServiceLogo = null;
    target.mTvServiceName = null;
    target.mTvScene = null;
    target.mTvServicePrice = null;
    target.mTvInterview = null;
    target.mTvServiceSaleNum = null;
    target.mIvSelect = null;

    this.target = null;
  }
}
