/*
 * Looks up the activity's views in the given source view and stores them in its fields, failing if
 * a required view is missing or has the wrong type. The filter label also gets a debounced click
 * listener that forwards to onViewClicked. unbind reverses all of this. It throws if called a
 * second time, because the first call clears target.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdrawdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brimebex.buyer.R;

public class WithdrawDetailsActivity_ViewBinding<T extends WithdrawDetailsActivity>  implements Unbinder {
  protected T target;

  private View viewTvFilter;

  @UiThread
  public WithdrawDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlvDetailsList = Utils.findRequiredViewAsType(source, R.id.rlv_details_list, "field 'rlvDetailsList'", RecyclerView.class);
    View view;
    // Looked up once and used both for the field cast and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    // Kept so unbind can detach the click listener after the target's field has been cleared.
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shadow = Utils.findRequiredView(source, R.id.withdraw_detail_shadow, "field 'shadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rlvDetailsList = null;
    target.tvFilter = null;
    target.shadow = null;

    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
  }
}
