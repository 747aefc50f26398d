/*
 * Connects SearchActivityV2's bound fields and its onViewClicked handler to views found under a
 * root view, and undoes that in unbind. The constructor looks up each view by id and assigns it to
 * the activity field. The clear icon, search button and back button also get a debouncing click
 * listener that forwards to onViewClicked. Those three views are kept here so unbind can detach
 * their listeners after clearing the activity fields.
 */
package com.brimebex.buyer.ui.main.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.AutoLineFeedLayout;
import com.brimebex.buyer.widget.view.SwipeViewPager;
import com.brimebex.buyer.widget.view.tablayout.TabLayout;

public class SearchActivityV2_ViewBinding<T extends SearchActivityV2> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the binding as released.
   */
  protected T target;

  /**
   * Each of these three views is kept only so unbind can remove its click listener. The back
   * button has no activity field, so viewIvShopHeadBack is the only reference to it.
   */
  private View viewIvClear;

  private View viewTvSearch;

  private View viewIvShopHeadBack;

  @UiThread
  public SearchActivityV2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent from the layout, and
    // castView checks the view's type, so a layout mismatch fails here at bind time.
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    viewIvClear = view;
    // The debouncing listener ignores further clicks until the re-enable step it posts to the main
    // thread has run, before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'mTabLayout'", TabLayout.class);
    target.mVpTab = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'mVpTab'", SwipeViewPager.class);
    target.mFackSearchView = Utils.findRequiredViewAsType(source, R.id.ly_shop_head_fack, "field 'mFackSearchView'", RelativeLayout.class);
    target.mTvShopFack = Utils.findRequiredViewAsType(source, R.id.tv_search_fack, "field 'mTvShopFack'", TextView.class);
    target.mLySearchHot = Utils.findRequiredViewAsType(source, R.id.ly_search_hot, "field 'mLySearchHot'", LinearLayout.class);
    target.mLyAutoHot = Utils.findRequiredViewAsType(source, R.id.auto_hot_ly, "field 'mLyAutoHot'", AutoLineFeedLayout.class);
    // The back button has only a method binding, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.iv_shop_head_back, "method 'onViewClicked'");
    viewIvShopHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtSearch = null;
    target.mIvClear = null;
    target.mTvSearch = null;
    target.mTabLayout = null;
    target.mVpTab = null;
    target.mFackSearchView = null;
    target.mTvShopFack = null;
    target.mLySearchHot = null;
    target.mLyAutoHot = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvShopHeadBack.setOnClickListener(null);
    viewIvShopHeadBack = null;

    this.target = null;
  }
}
