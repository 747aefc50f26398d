/*
 * Attaches the nine views of a FilterViewHolder row from an inflated layout and releases them
 * through the ButterKnife Unbinder contract. The constructor resolves every field by resource id,
 * including both the lawyer and shop containers. unbind nulls the same nine fields before dropping
 * the target, so a second unbind throws.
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

public class FilterAdapter$FilterViewHolder_ViewBinding<T extends FilterAdapter.FilterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FilterAdapter$FilterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class, so list_item_product
    // must contain all nine ids even though the shop block is always hidden after binding.
    target.mIvServiceLogo = Utils.findRequiredViewAsType(source, R.id.iv_service_logo, "field 'mIvServiceLogo'", ImageView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServiceRegion = Utils.findRequiredViewAsType(source, R.id.tv_service_region, "field 'mTvServiceRegion'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
    target.rlLawyer = Utils.findRequiredViewAsType(source, R.id.rl_lawyer, "field 'rlLawyer'", RelativeLayout.class);
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    target.tvLawyerName = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'tvLawyerName'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvServiceLogo = null;
    target.mTvServiceName = null;
    target.mTvServiceRegion = null;
    target.mTvServicePrice = null;
    target.rlLawyer = null;
    target.rlShop = null;
    target.tvLawyerName = null;
    target.tvYear = null;
    target.tvShopName = null;

    // Clearing the target last lets the null check above detect a repeated call.
    this.target = null;
  }
}
