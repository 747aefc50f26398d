/*
 * Binds the two views AccumulativeOrderActivity uses, the list and its refresh layout, by id when
 * the binding is created, and clears them on unbind; there are no click listeners. A second unbind
 * throws because target is already null.
 */
package com.brimebex.buyer.ui.distribution.promotion.accumulativeorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brimebex.buyer.R;

public class AccumulativeOrderActivity_ViewBinding<T extends AccumulativeOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AccumulativeOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups fail at bind time if the layout lacks the id or the view there has another
    // class.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlv = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
