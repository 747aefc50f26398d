/*
 * Connects the nine view fields of a service row holder to child views of that row, and
 * disconnects them again. The constructor looks up each id under the row's root view and casts the
 * view to the field's type. unbind nulls every field and the stored target, and a second unbind
 * throws IllegalStateException.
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

public class RecommendServicesAdapter$FilterViewHolder_ViewBinding<T extends RecommendServicesAdapter.FilterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendServicesAdapter$FilterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from list_item_product or the view has a different
    // class; the quoted text names the field in that error.
    target.mIvServiceLogo = Utils.findRequiredViewAsType(source, R.id.iv_service_logo, "field 'mIvServiceLogo'", ImageView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServiceRegion = Utils.findRequiredViewAsType(source, R.id.tv_service_region, "field 'mTvServiceRegion'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
    // rl_lawyer and rl_shop are two alternative blocks in the same layout. The holder's bind shows
    // the first and hides the second.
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
    // Because unbind ends by clearing target, this check is what makes a repeated call fail
    // loudly.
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

    this.target = null;
  }
}
