/*
 * Connects OfflineRemittanceConfirmActivity to its layout: the constructor assigns the activity's
 * eight view fields from source, and unbind clears all of them. Each lookup is both required and
 * typed, so a missing id or a view of the wrong class fails at bind time with the field name in
 * the message. unbind may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class OfflineRemittanceConfirmActivity_ViewBinding<T extends OfflineRemittanceConfirmActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OfflineRemittanceConfirmActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The activity reads these fields directly, so none of them may be used after unbind has set
    // them to null.
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    // The RecyclerView type matters because initAttachmentList sets its layout manager, divider
    // and adapter.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_attach, "field 'mRv'", RecyclerView.class);
    target.mEdPayPrice = Utils.findRequiredViewAsType(source, R.id.ed_pay_price, "field 'mEdPayPrice'", EditText.class);
    target.tvPaidPrice = Utils.findRequiredViewAsType(source, R.id.tv_paid_price, "field 'tvPaidPrice'", TextView.class);
    target.tvUnPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_unpay_price, "field 'tvUnPayPrice'", TextView.class);
    // The confirm button only needs to be a TextView, since the activity just attaches a click
    // listener to it.
    target.mBtnOrderConfirm = Utils.findRequiredViewAsType(source, R.id.btn_order_confirm, "field 'mBtnOrderConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the layout's views.
    target.mTvAccountName = null;
    target.mTvBank = null;
    target.mTvAccount = null;
    target.mRv = null;
    target.mEdPayPrice = null;
    target.tvPaidPrice = null;
    target.tvUnPayPrice = null;
    target.mBtnOrderConfirm = null;

    this.target = null;
  }
}
