/*
 * Connects SimilarityActivity's seven @BindView fields to views in an inflated layout, and clears
 * them again. The constructor looks up each id in source and assigns the result to the matching
 * field of the target. Utils.findRequiredViewAsType fails if a view is absent or of another type.
 * unbind nulls every field and then forgets the target.
 */
package com.brimebex.buyer.ui.main.collect.similarity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SimilarityActivity_ViewBinding<T extends SimilarityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SimilarityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names only appear in the error raised when a lookup fails.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tly, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.ivItemLogo = Utils.findRequiredViewAsType(source, R.id.iv_item_logo, "field 'ivItemLogo'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_item_collect_count, "field 'tvItemCollectCount'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvItemPrice'", TextView.class);
    target.tvItemSoldout = Utils.findRequiredViewAsType(source, R.id.tv_item_soldout, "field 'tvItemSoldout'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivItemLogo = null;
    target.tvItemTitle = null;
    target.tvItemCollectCount = null;
    target.tvItemPrice = null;
    target.tvItemSoldout = null;

    this.target = null;
  }
}
