/*
 * Binds `OrderCancelActivity`'s three view fields and two click targets, and forwards clicks
 * through debouncing listeners to `onClick`. `unbind` nulls the fields, detaches both listeners
 * and clears `target`, so a second call throws.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class OrderCancelActivity_ViewBinding<T extends OrderCancelActivity> implements Unbinder {
  protected T target;

  private View flBottomView;

  private View rlCancelTypeView;

  @UiThread
  public OrderCancelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // `fl_bottom` is both a field and a click target. It is found once, cast with a type check and
    // kept so its listener can be removed in `unbind`.
    view = Utils.findRequiredView(source, R.id.fl_bottom, "field 'mFlBottom' and method 'onClick'");
    target.mFlBottom = Utils.castView(view, R.id.fl_bottom, "field 'mFlBottom'", FrameLayout.class);
    flBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mEdtCancel = Utils.findRequiredViewAsType(source, R.id.ed_cancel, "field 'mEdtCancel'", EditText.class);
    // The type row is bound only for its click, so just the view is kept, for `unbind`.
    view = Utils.findRequiredView(source, R.id.rl_cancel_type, "method 'onClick'");
    rlCancelTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second `unbind` after the bindings have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlBottom = null;
    target.mTvType = null;
    target.mEdtCancel = null;

    // Detaching the listeners drops their references to the activity.
    flBottomView.setOnClickListener(null);
    flBottomView = null;
    rlCancelTypeView.setOnClickListener(null);
    rlCancelTypeView = null;

    this.target = null;
  }
}
