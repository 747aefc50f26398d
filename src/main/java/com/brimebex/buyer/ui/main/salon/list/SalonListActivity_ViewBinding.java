/*
 * Binds the list screen's refresh layout and RecyclerView fields by id when constructed; unbind
 * clears both fields and the stored target.
 */
package com.brimebex.buyer.ui.main.salon.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brimebex.buyer.R;

public class SalonListActivity_ViewBinding<T extends SalonListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SalonListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the layout lacks the id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind must run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.rv = null;

    this.target = null;
  }
}
