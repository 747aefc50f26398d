/*
 * Connects a SearchSupplierFragment to its layout. The constructor looks up the list, the refresh
 * layout, the empty-state views and the three sort and filter tip views by id and stores them in
 * the fragment's fields. It also attaches click listeners to the score sort, year sort and filter
 * buttons. All three clicks go to the fragment's single onViewClicked, which receives the clicked
 * view to tell them apart. unbind reverses all of this once, and a second call throws.
 */
package com.brimebex.buyer.ui.main.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;

public class SearchSupplierFragment_ViewBinding<T extends SearchSupplierFragment> implements Unbinder {
  /**
   * Fragment being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This and the next two button references are kept only so unbind can remove their click
   * listeners.
   */
  private View viewSortScore;

  private View viewSortYear;

  private View viewFilter;

  @UiThread
  public SearchSupplierFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, if the id is missing from source or the
    // view has the wrong type. The layout must therefore contain every one of these views.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'mRv'", RecyclerView.class);
    target.mVPSwOrder = Utils.findRequiredViewAsType(source, R.id.sw_search_list, "field 'mVPSwOrder'", VpSwipeRefreshLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mTvTipScore = Utils.findRequiredViewAsType(source, R.id.tv_tip_score, "field 'mTvTipScore'", TextView.class);
    target.mIvTipScore = Utils.findRequiredViewAsType(source, R.id.iv_tip_score, "field 'mIvTipScore'", ImageView.class);
    target.mTvTipYear = Utils.findRequiredViewAsType(source, R.id.tv_tip_year, "field 'mTvTipYear'", TextView.class);
    target.mIvTipYear = Utils.findRequiredViewAsType(source, R.id.iv_tip_year, "field 'mIvTipYear'", ImageView.class);
    target.mTvTipFilter = Utils.findRequiredViewAsType(source, R.id.tv_tip_filter, "field 'mTvTipFilter'", TextView.class);
    target.mIvTipFilter = Utils.findRequiredViewAsType(source, R.id.iv_tip_filter, "field 'mIvTipFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_sort_score, "method 'onViewClicked'");
    viewSortScore = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables itself after
    // a click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sort_year, "method 'onViewClicked'");
    viewSortYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'onViewClicked'");
    viewFilter = view;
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
    // Reads the target once. If it is already null the bindings were cleared, and the call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mVPSwOrder = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mTvTipScore = null;
    target.mIvTipScore = null;
    target.mTvTipYear = null;
    target.mIvTipYear = null;
    target.mTvTipFilter = null;
    target.mIvTipFilter = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the fragment.
    viewSortScore.setOnClickListener(null);
    viewSortScore = null;
    viewSortYear.setOnClickListener(null);
    viewSortYear = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;

    // Clearing the target last marks this binding as used up.
    this.target = null;
  }
}
