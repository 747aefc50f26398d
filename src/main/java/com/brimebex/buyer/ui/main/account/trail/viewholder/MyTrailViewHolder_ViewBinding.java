/*
 * Connects MyTrailViewHolder's view fields to the views of its row layout and later releases them.
 * The constructor looks up each of the fourteen ids in the given source view and assigns each view
 * to the matching field. unbind sets the same fields back to null and drops the target, so a
 * second unbind throws.
 */
package com.brimebex.buyer.ui.main.account.trail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
 * T lets a subclass of MyTrailViewHolder be bound through the same class.
 */
public class MyTrailViewHolder_ViewBinding<T extends MyTrailViewHolder> implements Unbinder {
  /**
   * This is non-null from construction until unbind, and its null value marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Annotated to run on the UI thread. The source view must contain every id, because
   * findRequiredViewAsType throws when a view is missing or has another class.
   */
  @UiThread
  public MyTrailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message for a failed lookup.
    target.mLyTrailHead = Utils.findRequiredViewAsType(source, R.id.ly_head_title, "field 'mLyTrailHead'", LinearLayout.class);
    target.mLyTrailAllSelect = Utils.findRequiredViewAsType(source, R.id.ll_trail_all_select, "field 'mLyTrailAllSelect'", LinearLayout.class);
    target.mIvTrailAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_trail_all_select, "field 'mIvTrailAllSelect'", ImageView.class);
    target.mTvTrailDate = Utils.findRequiredViewAsType(source, R.id.tv_trail_date, "field 'mTvTrailDate'", TextView.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_trail_select, "field 'mIvSelect'", ImageView.class);
    target.mRlVisitProduct = Utils.findRequiredViewAsType(source, R.id.rl_visit_product, "field 'mRlVisitProduct'", RelativeLayout.class);
    target.mIvServiceLogo = Utils.findRequiredViewAsType(source, R.id.iv_service_logo, "field 'mIvServiceLogo'", ImageView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServiceCollect = Utils.findRequiredViewAsType(source, R.id.tv_service_collect, "field 'mTvServiceCollect'", TextView.class);
    target.mTvServiceVisit = Utils.findRequiredViewAsType(source, R.id.tv_service_visit, "field 'mTvServiceVisit'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
    target.mFlPrice = Utils.findRequiredViewAsType(source, R.id.fl_price, "field 'mFlPrice'", FrameLayout.class);
    target.mTvSaleStatus = Utils.findRequiredViewAsType(source, R.id.tv_sale_status, "field 'mTvSaleStatus'", TextView.class);
    target.mTvBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bottom_line, "field 'mTvBottomLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyTrailHead = null;
    target.mLyTrailAllSelect = null;
    target.mIvTrailAllSelect = null;
    target.mTvTrailDate = null;
    target.mIvSelect = null;
    target.mRlVisitProduct = null;
    target.mIvServiceLogo = null;
    target.mTvServiceName = null;
    target.mTvServiceCollect = null;
    target.mTvServiceVisit = null;
    target.mTvServicePrice = null;
    target.mFlPrice = null;
    target.mTvSaleStatus = null;
    target.mTvBottomLine = null;

    this.target = null;
  }
}
