/*
 * Connects SearchProductFragment's annotated view fields and its click method to views of the
 * inflated layout, and undoes that wiring on unbind. The constructor finds each required view in
 * source and assigns it to the target's field. For the four clickable ids it also keeps the view
 * and installs a debouncing listener that forwards to onViewClicked. unbind may run once: it
 * clears the target's fields, detaches the four listeners and drops target, and a second call
 * throws IllegalStateException.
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

/**
 * Holds target only between construction and unbind; a null target marks the bindings as cleared.
 */
public class SearchProductFragment_ViewBinding<T extends SearchProductFragment> implements Unbinder {
  protected T target;

  /**
   * These four fields each keep a clickable view so unbind can remove its listener without looking
   * the view up again.
   */
  private View view2131296438;

  private View view2131296427;

  private View view2131296429;

  private View view2131296388;

  @UiThread
  public SearchProductFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout and the field types must stay in step.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'mRv'", RecyclerView.class);
    target.mVPSwOrder = Utils.findRequiredViewAsType(source, R.id.sw_search_list, "field 'mVPSwOrder'", VpSwipeRefreshLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    // btn_synthesis is both a field and a click target, so it is found once, cast for the field
    // and then given a listener; the other three click ids have no field.
    view = Utils.findRequiredView(source, R.id.btn_synthesis, "field 'mBtnSynthesis' and method 'onViewClicked'");
    target.mBtnSynthesis = Utils.castView(view, R.id.btn_synthesis, "field 'mBtnSynthesis'", TextView.class);
    view2131296438 = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a fast double tap
    // on a sort button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTipPrice = Utils.findRequiredViewAsType(source, R.id.tv_tip_price, "field 'mTvTipPrice'", TextView.class);
    target.mIvTipPrice = Utils.findRequiredViewAsType(source, R.id.iv_tip_price, "field 'mIvTipPrice'", ImageView.class);
    target.mTvTipYear = Utils.findRequiredViewAsType(source, R.id.tv_tip_year, "field 'mTvTipYear'", TextView.class);
    target.mIvTipYear = Utils.findRequiredViewAsType(source, R.id.iv_tip_year, "field 'mIvTipYear'", ImageView.class);
    target.mTvTipFilter = Utils.findRequiredViewAsType(source, R.id.tv_tip_filter, "field 'mTvTipFilter'", TextView.class);
    target.mIvTipFilter = Utils.findRequiredViewAsType(source, R.id.iv_tip_filter, "field 'mIvTipFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_sort_price, "method 'onViewClicked'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sort_year, "method 'onViewClicked'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'onViewClicked'");
    view2131296388 = view;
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
    // Stops a second unbind, which would otherwise call setOnClickListener on the already-null
    // stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled here, which is why setFilterSelected checks for null.
    target.mRv = null;
    target.mVPSwOrder = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mBtnSynthesis = null;
    target.mTvTipPrice = null;
    target.mIvTipPrice = null;
    target.mTvTipYear = null;
    target.mIvTipYear = null;
    target.mTvTipFilter = null;
    target.mIvTipFilter = null;

    // Removing the listeners matters because each anonymous listener holds target, which would
    // otherwise stay reachable from the views.
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;

    this.target = null;
  }
}
