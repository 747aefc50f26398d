/*
 * Butter Knife binding that, when constructed, fills the fragment's five @BindView fields from the
 * inflated layout and clears them again on unbind.
 */
package com.brimebex.buyer.ui.main.findservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brimebex.buyer.R;

/**
 * The type parameter lets the binding set the package-private fields of FindServiceFragment
 * directly.
 */
public class FindServiceFragment_ViewBinding<T extends FindServiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindServiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or has the wrong type. Its
    // message names the field.
    target.searchHead = Utils.findRequiredViewAsType(source, R.id.tv_search_head, "field 'searchHead'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_head_layout, "field 'searchLayout'", LinearLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv_details_list, "field 'rlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'mScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchHead = null;
    target.searchLayout = null;
    target.rlv = null;
    target.refreshLayout = null;
    target.mScroll = null;

    // Dropping the target reference marks the binding as used up.
    this.target = null;
  }
}
