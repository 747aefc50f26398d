/*
 * Binds SimilarityListFragment's RecyclerView and SmartRefreshLayout fields from the fragment's
 * view, and Utils.findRequiredViewAsType fails if either id is missing. unbind nulls both fields
 * and clears the stored target, so a second call throws.
 */
package com.brimebex.buyer.ui.main.collect.similarity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brimebex.buyer.R;

public class SimilarityListFragment_ViewBinding<T extends SimilarityListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SimilarityListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlvSimilarity = Utils.findRequiredViewAsType(source, R.id.rlv_similarity, "field 'rlvSimilarity'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvSimilarity = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
