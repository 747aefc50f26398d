/*
 * Butter Knife binding for HomeFragment that looks up four required views by id and assigns them
 * to the fragment's fields. unbind clears those fields and the target and throws if called again.
 * No click listeners are bound here.
 */
package com.brimebex.buyer.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.recyclerview.ParentRecyclerView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with its field description when the id is missing or the view has another
    // type.
    target.mSf = Utils.findRequiredViewAsType(source, R.id.sf_home, "field 'mSf'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRv'", ParentRecyclerView.class);
    target.mFlHomeSearch = Utils.findRequiredViewAsType(source, R.id.fl_home_search, "field 'mFlHomeSearch'", FrameLayout.class);
    target.mRlErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mRlErrorView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSf = null;
    target.mRv = null;
    target.mFlHomeSearch = null;
    target.mRlErrorView = null;

    this.target = null;
  }
}
