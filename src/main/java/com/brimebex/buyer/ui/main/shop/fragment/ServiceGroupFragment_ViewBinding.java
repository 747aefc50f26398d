/*
 * Binds the service-group recycler view into a ServiceGroupFragment and nulls it again on unbind.
 * A missing rv_goldenlawyer_list id, or a view of another class, makes the constructor throw.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

public class ServiceGroupFragment_ViewBinding<T extends ServiceGroupFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceGroupFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_goldenlawyer_list, "field 'mRv'", ChildRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind() reaches the exception above instead of
    // touching the fragment again.
    this.target = null;

    target.mRv = null;
  }
}
