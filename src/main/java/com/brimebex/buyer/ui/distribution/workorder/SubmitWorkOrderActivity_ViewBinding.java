/*
 * Binds SubmitWorkOrderActivity to its layout. The constructor looks up four required views by id,
 * stores them in the activity's fields, and routes clicks on the service row, photo button and
 * submit button to onViewClicked through debouncing listeners. It keeps its own references to the
 * three clickable views so unbind can detach their listeners, then clears the activity fields and
 * its target.
 */
package com.brimebex.buyer.ui.distribution.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SubmitWorkOrderActivity_ViewBinding<T extends SubmitWorkOrderActivity> implements Unbinder {
  protected T target;

  private View rlWorkOrderView;
  private View photoView;
  private View submitView;

  @UiThread
  public SubmitWorkOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The service row is both a bound field and a click source, so a single lookup is cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_work_order, "field 'mRlWorkOrder' and method 'onViewClicked'");
    target.mRlWorkOrder = Utils.castView(view, R.id.rl_work_order, "field 'mRlWorkOrder'", RelativeLayout.class);
    rlWorkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrderValue = Utils.findRequiredViewAsType(source, R.id.tv_order_value, "field 'mTvOrderValue'", TextView.class);
    target.mEdtDemand = Utils.findRequiredViewAsType(source, R.id.edt_demand, "field 'mEdtDemand'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_horizontal, "field 'mRv'", RecyclerView.class);
    // The photo and submit views are not stored on the activity; they are kept here only so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_photo, "method 'onViewClicked'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlWorkOrder = null;
    target.mTvOrderValue = null;
    target.mEdtDemand = null;
    target.mRv = null;

    rlWorkOrderView.setOnClickListener(null);
    rlWorkOrderView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
