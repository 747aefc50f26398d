/*
 * Connects a MyClientListAdapter.ListClientViewHolder to the views of its row. The constructor
 * finds each required view by id, casts it and stores it in the holder's field, then hooks clicks
 * on the name text and the detail frame to the holder's onViewClicked. ButterKnife.bind in
 * BaseViewHolder reaches this class for each ListClientViewHolder. unbind undoes all of this and
 * may run only once.
 */
package com.brimebex.buyer.ui.distribution.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MyClientListAdapter$ListClientViewHolder_ViewBinding<T extends MyClientListAdapter.ListClientViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the name view's click listener.
   */
  private View view2131297655;

  /**
   * Kept for the detail frame, which has no field on the holder but still carries a click
   * listener.
   */
  private View view2131296655;

  @UiThread
  public MyClientListAdapter$ListClientViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The same view then gets a
    // debouncing listener that forwards to onViewClicked, which tells the two click sources apart
    // by view id.
    target.tvClientName = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_client_name, "field 'tvClientName' and method 'onViewClicked'"), R.id.tv_client_name, "field 'tvClientName'", TextView.class);
    view2131297655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClientStatus = Utils.findRequiredViewAsType(source, R.id.tv_client_status, "field 'tvClientStatus'", TextView.class);
    target.tvClientTime = Utils.findRequiredViewAsType(source, R.id.tv_client_time, "field 'tvClientTime'", TextView.class);
    target.tvClientCommissionType = Utils.findRequiredViewAsType(source, R.id.tv_client_commission_type, "field 'tvClientCommissionType'", TextView.class);
    target.tvClientAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvClientAmount'", TextView.class);
    target.tvClientSettlementAmount = Utils.findRequiredViewAsType(source, R.id.tv_settlement_amount, "field 'tvClientSettlementAmount'", TextView.class);
    target.ivDetailSettlement = Utils.findRequiredViewAsType(source, R.id.iv_detail_settlement, "field 'ivDetailSettlement'", ImageView.class);
    target.lyDetailClient = Utils.findRequiredViewAsType(source, R.id.ly_detail_client, "field 'lyDetailClient'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_client_detail, "method 'onViewClicked'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClientName = null;
    target.tvClientStatus = null;
    target.tvClientTime = null;
    target.tvClientCommissionType = null;
    target.tvClientAmount = null;
    target.tvClientSettlementAmount = null;
    target.ivDetailSettlement = null;
    target.lyDetailClient = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the holder.
    view2131297655.setOnClickListener(null);
    view2131297655 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;

    this.target = null;
  }
}
