/*
 * Connects EditRepairActivity's annotated view fields and click handler to the inflated layout.
 * The constructor looks up each view by id in source and assigns it to the target, and routes
 * clicks on the address row and the submit button to onViewClicked. unbind reverses this: it nulls
 * every field, removes both listeners and drops the target, so a second call throws. Every field
 * cleared in unbind is one the constructor set.
 */
package com.brimebex.buyer.ui.main.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class EditRepairActivity_ViewBinding<T extends EditRepairActivity> implements Unbinder {
  protected T target;

  /**
   * References to the two clickable views are kept only so unbind can detach their listeners.
   */
  private View rlAddressLayoutView;

  private View submitView;

  @UiThread
  public EditRepairActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has a different
    // type, with the field name in the message.
    target.mEdTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'mEdTitle'", EditText.class);
    target.mEdReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'mEdReason'", EditText.class);
    target.medRequire = Utils.findRequiredViewAsType(source, R.id.ed_require, "field 'medRequire'", EditText.class);
    target.mExplain = Utils.findRequiredViewAsType(source, R.id.ed_explain, "field 'mExplain'", EditText.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mTvAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_address_hint, "field 'mTvAddressHint'", TextView.class);
    target.mIvAddressLine = Utils.findRequiredViewAsType(source, R.id.address_line, "field 'mIvAddressLine'", ImageView.class);
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    target.mTvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'mTvAddressPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_attach, "field 'mRv'", RecyclerView.class);
    target.mLyRepairAddress = Utils.findRequiredViewAsType(source, R.id.ly_repair_address, "field 'mLyRepairAddress'", LinearLayout.class);
    target.mTvRepairName = Utils.findRequiredViewAsType(source, R.id.tv_repair_address_name, "field 'mTvRepairName'", TextView.class);
    target.mTvRepairPhone = Utils.findRequiredViewAsType(source, R.id.tv_repair_address_phone, "field 'mTvRepairPhone'", TextView.class);
    target.mTvRepairAddress = Utils.findRequiredViewAsType(source, R.id.tv_repair_address, "field 'mTvRepairAddress'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mFlBottomView = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'mFlBottomView'", FrameLayout.class);
    View view;
    // rl_address_layout serves as both the RlLogisticsAddress field and a click source, so it is
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_address_layout, "field 'RlLogisticsAddress' and method 'onViewClicked'");
    target.RlLogisticsAddress = Utils.castView(view, R.id.rl_address_layout, "field 'RlLogisticsAddress'", RelativeLayout.class);
    rlAddressLayoutView = view;
    // ButterKnife's debouncing listener filters rapid clicks before doClick runs, and
    // onViewClicked then applies DoubleClickUtil on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit button has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ly_bottom_sumbit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdTitle = null;
    target.mEdReason = null;
    target.medRequire = null;
    target.mExplain = null;
    target.mRlAddress = null;
    target.mTvAddressHint = null;
    target.mIvAddressLine = null;
    target.mTvAddressName = null;
    target.mTvAddressPhone = null;
    target.mTvAddress = null;
    target.mRv = null;
    target.mLyRepairAddress = null;
    target.mTvRepairName = null;
    target.mTvRepairPhone = null;
    target.mTvRepairAddress = null;
    target.mTvShopName = null;
    target.mFlBottomView = null;
    target.RlLogisticsAddress = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    rlAddressLayoutView.setOnClickListener(null);
    rlAddressLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
