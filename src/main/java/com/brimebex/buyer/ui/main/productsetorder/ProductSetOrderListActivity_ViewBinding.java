/*
 * Finds the order list's tab layout and view pager by id and assigns them to the activity's
 * fields, then clears them again on unbind.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.tablayout.TabLayout;

public class ProductSetOrderListActivity_ViewBinding<T extends ProductSetOrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductSetOrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing from source or the view has a different type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'mTabLayout'", TabLayout.class);
    target.mVpTab = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mVpTab'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mVpTab = null;

    this.target = null;
  }
}
