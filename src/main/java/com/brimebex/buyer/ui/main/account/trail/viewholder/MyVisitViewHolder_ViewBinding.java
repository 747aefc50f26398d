/*
 * Assigns MyVisitViewHolder's nine view fields from the row layout and clears them again on
 * unbind. The constructor resolves each id in the source view. unbind nulls the fields and the
 * stored target, and it throws if called again.
 */
package com.brimebex.buyer.ui.main.account.trail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
 * Follows the same pattern as MyTrailViewHolder_ViewBinding, without the header, date,
 * group-select and bottom-line views.
 */
public class MyVisitViewHolder_ViewBinding<T extends MyVisitViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyVisitViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_trail_select, "field 'mIvSelect'", ImageView.class);
    target.mRlVisitProduct = Utils.findRequiredViewAsType(source, R.id.rl_visit_product, "field 'mRlVisitProduct'", RelativeLayout.class);
    target.mIvServiceLogo = Utils.findRequiredViewAsType(source, R.id.iv_service_logo, "field 'mIvServiceLogo'", ImageView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServiceCollect = Utils.findRequiredViewAsType(source, R.id.tv_service_collect, "field 'mTvServiceCollect'", TextView.class);
    target.mTvServiceVisit = Utils.findRequiredViewAsType(source, R.id.tv_service_visit, "field 'mTvServiceVisit'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
    target.mFlPrice = Utils.findRequiredViewAsType(source, R.id.fl_price, "field 'mFlPrice'", FrameLayout.class);
    target.mTvSaleStatus = Utils.findRequiredViewAsType(source, R.id.tv_sale_status, "field 'mTvSaleStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeat call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSelect = null;
    target.mRlVisitProduct = null;
    target.mIvServiceLogo = null;
    target.mTvServiceName = null;
    target.mTvServiceCollect = null;
    target.mTvServiceVisit = null;
    target.mTvServicePrice = null;
    target.mFlPrice = null;
    target.mTvSaleStatus = null;

    this.target = null;
  }
}
