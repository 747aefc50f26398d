/*
 * Connects OfflineRemittanceCompleteActivity to its layout. The constructor finds the required
 * btn_order_detail view in source and sends its clicks to target.onViewClicked. unbind removes
 * that listener and drops both references, and a second unbind throws IllegalStateException.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class OfflineRemittanceCompleteActivity_ViewBinding<T extends OfflineRemittanceCompleteActivity> implements Unbinder {
  protected T target;

  private View viewOrderDetail;

  @UiThread
  public OfflineRemittanceCompleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, the lookup fails with a message naming
    // 'onViewClicked'.
    view = Utils.findRequiredView(source, R.id.btn_order_detail, "method 'onViewClicked'");
    viewOrderDetail = view;
    // DebouncingOnClickListener drops clicks that arrive before its own re-enable has run. This
    // sits beneath the activity's DoubleClickUtil check.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listener ends the view's reference to the target through the anonymous class.
    viewOrderDetail.setOnClickListener(null);
    viewOrderDetail = null;

    this.target = null;
  }
}
