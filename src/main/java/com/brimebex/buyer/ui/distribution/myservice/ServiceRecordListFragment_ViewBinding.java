/*
 * Fills the record fragment's RecyclerView and refresh layout fields from its root view with
 * ButterKnife helpers, and nulls both on unbind.
 */
package com.brimebex.buyer.ui.distribution.myservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brimebex.buyer.R;

public class ServiceRecordListFragment_ViewBinding<T extends ServiceRecordListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceRecordListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or names a view of a different type, naming the
    // field.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlv = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
