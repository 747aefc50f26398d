/*
 * Binds the nine views of a RecommendTopViewHolder row. It expects the same ids as the regular
 * recommended service row, so the top layout must define all nine of them. The constructor writes
 * each found view into the holder field of the same name; unbind sets those fields to null and
 * then clears the target. A second unbind throws.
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

public class ProductDetailAdapter$RecommendTopViewHolder_ViewBinding<T extends ProductDetailAdapter.RecommendTopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductDetailAdapter$RecommendTopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the top layout lacks this id or holds another
    // view type.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_service_logo, "field 'ivLogo'", ImageView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvServiceRegion = Utils.findRequiredViewAsType(source, R.id.tv_service_region, "field 'tvServiceRegion'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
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
    // This check turns a repeated unbind into an IllegalStateException, because after the first
    // call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvServiceName = null;
    target.tvServiceRegion = null;
    target.tvServicePrice = null;
    target.rlLawyer = null;
    target.rlShop = null;
    target.tvLawyerName = null;
    target.tvYear = null;
    target.tvShopName = null;

    this.target = null;
  }
}
