/*
 * Wires ApplyRepairActivity's views. The constructor looks up each id in source and stores it in
 * the matching field; Utils fails when an id is missing or has the wrong type. It also sets
 * debouncing click listeners on the address row and the submit row, and both forward to
 * onViewClicked. unbind reverses this: it nulls every field, detaches both listeners and clears
 * target, so a second call throws IllegalStateException.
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

public class ApplyRepairActivity_ViewBinding<T extends ApplyRepairActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners even though the
   * target's fields are nulled first.
   */
  private View viewAddressLayout;

  private View viewBottomSubmit;

  @UiThread
  public ApplyRepairActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'mEdTitle'", EditText.class);
    target.mEdReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'mEdReason'", EditText.class);
    target.medRequire = Utils.findRequiredViewAsType(source, R.id.ed_require, "field 'medRequire'", EditText.class);
    target.mExplain = Utils.findRequiredViewAsType(source, R.id.ed_explain, "field 'mExplain'", EditText.class);
    target.mRlReceiveAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlReceiveAddress'", RelativeLayout.class);
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    target.mTvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'mTvAddressPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_address_hint, "field 'mTvAddressHint'", TextView.class);
    target.mIvAddressLine = Utils.findRequiredViewAsType(source, R.id.address_line, "field 'mIvAddressLine'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_attach, "field 'mRv'", RecyclerView.class);
    target.mLyRepairAddress = Utils.findRequiredViewAsType(source, R.id.ly_repair_address, "field 'mLyRepairAddress'", LinearLayout.class);
    target.mTvRepairName = Utils.findRequiredViewAsType(source, R.id.tv_repair_address_name, "field 'mTvRepairName'", TextView.class);
    target.mTvRepairPhone = Utils.findRequiredViewAsType(source, R.id.tv_repair_address_phone, "field 'mTvRepairPhone'", TextView.class);
    target.mTvRepairAddress = Utils.findRequiredViewAsType(source, R.id.tv_repair_address, "field 'mTvRepairAddress'", TextView.class);
    // rl_address_layout is both a field and a click target, so it is looked up once and then cast,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_address_layout, "field 'mRlAddress' and method 'onViewClicked'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address_layout, "field 'mRlAddress'", RelativeLayout.class);
    viewAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mFlBottomView = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'mFlBottomView'", FrameLayout.class);
    // The submit row has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ly_bottom_sumbit, "method 'onViewClicked'");
    viewBottomSubmit = view;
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
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdTitle = null;
    target.mEdReason = null;
    target.medRequire = null;
    target.mExplain = null;
    target.mRlReceiveAddress = null;
    target.mTvAddressName = null;
    target.mTvAddressPhone = null;
    target.mTvAddress = null;
    target.mTvAddressHint = null;
    target.mIvAddressLine = null;
    target.mRv = null;
    target.mLyRepairAddress = null;
    target.mTvRepairName = null;
    target.mTvRepairPhone = null;
    target.mTvRepairAddress = null;
    target.mRlAddress = null;
    target.mTvShopName = null;
    target.mFlBottomView = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    viewAddressLayout.setOnClickListener(null);
    viewAddressLayout = null;
    viewBottomSubmit.setOnClickListener(null);
    viewBottomSubmit = null;

    this.target = null;
  }
}
