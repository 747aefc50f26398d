/*
 * Binds the ten views of a MineAdapter.ServiceListViewHolder row by id into the holder's fields
 * and clears them again in unbind. No click listeners are attached, so, unlike the head binding,
 * it keeps no views of its own. target is its only state, and a null target marks the bindings as
 * already cleared.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MineAdapter$ServiceListViewHolder_ViewBinding<T extends MineAdapter.ServiceListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineAdapter$ServiceListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvServiceLogo = Utils.findRequiredViewAsType(source, R.id.iv_service_logo, "field 'mIvServiceLogo'", ImageView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServiceRegion = Utils.findRequiredViewAsType(source, R.id.tv_service_region, "field 'mTvServiceRegion'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
    target.rlLawyer = Utils.findRequiredViewAsType(source, R.id.rl_lawyer, "field 'rlLawyer'", RelativeLayout.class);
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    target.tvLawyerName = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'tvLawyerName'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bottom_line, "field 'tvBottomLine'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the row's views be released while the holder object may still be
    // referenced.
    target.mIvServiceLogo = null;
    target.mTvServiceName = null;
    target.mTvServiceRegion = null;
    target.mTvServicePrice = null;
    target.rlLawyer = null;
    target.rlShop = null;
    target.tvLawyerName = null;
    target.tvYear = null;
    target.tvBottomLine = null;
    target.tvShopName = null;

    this.target = null;
  }
}
