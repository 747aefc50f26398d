/*
 * Fills a RecommendListViewHolder's tab view and show-all text from the source view on
 * construction, and clears both fields again on unbind.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.HorizontalTabView;

public class ProductDetailAdapter$RecommendListViewHolder_ViewBinding<T extends ProductDetailAdapter.RecommendListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductDetailAdapter$RecommendListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mHzTabContent = Utils.findRequiredViewAsType(source, R.id.ht_content, "field 'mHzTabContent'", HorizontalTabView.class);
    target.mTvRecommendAll = Utils.findRequiredViewAsType(source, R.id.tv_recommend_all, "field 'mTvRecommendAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHzTabContent = null;
    target.mTvRecommendAll = null;

    // Dropping the target is what makes the check above reject a repeated unbind.
    this.target = null;
  }
}
