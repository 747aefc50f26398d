/*
 * Binds MinOrderFragment's tab layout and pager from its inflated view, and clears them again. The
 * constructor looks up both required views by id and casts them. unbind nulls the fields and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.brimebex.buyer.ui.main.orderf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MinOrderFragment_ViewBinding<T extends MinOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MinOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'mTabLayout'", TabLayout.class);
    target.mVpTab = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mVpTab'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVpTab = null;
  }
}
