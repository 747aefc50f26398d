/*
 * Connects a ProductHeadViewHolder to the views in its item layout. The constructor looks up each
 * resource id under the source view and stores the typed view in the matching holder field. unbind
 * sets those same fields back to null. The holder's fields are therefore usable only between
 * construction and unbind, and unbind works once per binding.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.banner.Banner;

public class ProductHeadViewHolder_ViewBinding<T extends ProductHeadViewHolder> implements Unbinder {
  /**
   * Kept so unbind can reach the holder's fields; it becomes null after unbind, which marks this
   * binding as cleared.
   */
  protected T target;

  @UiThread
  public ProductHeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at once with the
    // quoted field description in the message, so no field is ever left null here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.mTvInterview = Utils.findRequiredViewAsType(source, R.id.tv_interview, "field 'mTvInterview'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_marketprice, "field 'mTvMarketPrice'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'mTvSale'", TextView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'mTvRegion'", TextView.class);
    target.mIvCollext = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollext'", ImageView.class);
    // The field collect is bound to tv_collect_status, a different view from mTvCollect, which is
    // bound to tv_collect.
    target.collect = Utils.findRequiredViewAsType(source, R.id.tv_collect_status, "field 'collect'", TextView.class);
    target.mLyCollect = Utils.findRequiredViewAsType(source, R.id.ly_collect, "field 'mLyCollect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.ivBanner = null;
    target.mTvInterview = null;
    target.mTvPrice = null;
    target.mTvMarketPrice = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvSale = null;
    target.mTvCollect = null;
    target.mTvRegion = null;
    target.mIvCollext = null;
    target.collect = null;
    target.mLyCollect = null;

    // Cleared last, so the next unbind call hits the check above.
    this.target = null;
  }
}
