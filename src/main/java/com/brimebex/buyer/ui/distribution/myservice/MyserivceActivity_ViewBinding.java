/*
 * Fills the activity's tab strip and pager fields from the inflated view using ButterKnife
 * helpers, and clears them again on unbind.
 */
package com.brimebex.buyer.ui.distribution.myservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MyserivceActivity_ViewBinding<T extends MyserivceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyserivceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing or names a view of another type; the message names the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tly, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
