/*
 * Connects ArticleListFragment's two bound views to the inflated layout and clears them again. The
 * constructor looks up each view by id in source and assigns it to the fragment's field; unbind
 * sets both fields to null and forgets the target.
 */
package com.brimebex.buyer.ui.main.article.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brimebex.buyer.R;

public class ArticleListFragment_ViewBinding<T extends ArticleListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view of the given type under that id; the quoted field name is used
    // in the error raised otherwise.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlv = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
