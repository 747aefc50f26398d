/*
 * Binds TransferActivity's RecyclerView and price TextView from the layout and routes debounced
 * taps on tv_order_detail to onViewClicked. unbind() can succeed only once: it clears the target,
 * nulls both fields and removes the click listener.
 */
package com.brimebex.buyer.ui.main.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class TransferActivity_ViewBinding<T extends TransferActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the listener; the activity has no field for this view.
   */
  private View viewOrderDetail;

  @UiThread
  public TransferActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_transfer, "field 'mRv'", RecyclerView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'mTvPrice'", TextView.class);
    // A layout without tv_order_detail makes this throw IllegalStateException, with a message that
    // names the onViewClicked method.
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "method 'onViewClicked'");
    viewOrderDetail = view;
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
    // A repeat call throws here, since the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mTvPrice = null;

    viewOrderDetail.setOnClickListener(null);
    viewOrderDetail = null;
  }
}
