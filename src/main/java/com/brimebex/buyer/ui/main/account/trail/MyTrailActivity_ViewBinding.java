/*
 * Binds the activity's view fields to views in the given source by id and routes clicks on the
 * status button, floating header, select-all row and delete button to onViewClicked. unbind nulls
 * those fields, removes the four listeners and clears the target, so a second call throws.
 */
package com.brimebex.buyer.ui.main.account.trail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MyTrailActivity_ViewBinding<T extends MyTrailActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View statusView;

  private View headerTitleView;

  private View allSelectView;

  private View deleteView;

  @UiThread
  public MyTrailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSfMyTrails = Utils.findRequiredViewAsType(source, R.id.sf_lawyer_media, "field 'mSfMyTrails'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRv'", RecyclerView.class);
    statusView = Utils.findRequiredView(source, R.id.btn_status, "field 'mTvBtnStatus' and method 'onViewClicked'");
    target.mTvBtnStatus = Utils.castView(statusView, R.id.btn_status, "field 'mTvBtnStatus'", TextView.class);
    // Butter Knife's debouncing listener drops repeat clicks until it re-enables itself on the
    // next main-thread pass, so a burst of taps yields one onViewClicked call.
    statusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRlErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mRlErrorView'", RelativeLayout.class);
    headerTitleView = Utils.findRequiredView(source, R.id.head_title_view, "field 'headerView' and method 'onViewClicked'");
    target.headerView = Utils.castView(headerTitleView, R.id.head_title_view, "field 'headerView'", LinearLayout.class);
    headerTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvHeadDate = Utils.findRequiredViewAsType(source, R.id.tv_trail_date, "field 'mTvHeadDate'", TextView.class);
    target.mIvHeadSelect = Utils.findRequiredViewAsType(source, R.id.iv_trail_all_title_select, "field 'mIvHeadSelect'", ImageView.class);
    allSelectView = Utils.findRequiredView(source, R.id.ll_trail_all_select, "field 'mLyTrailAllSelect' and method 'onViewClicked'");
    target.mLyTrailAllSelect = Utils.castView(allSelectView, R.id.ll_trail_all_select, "field 'mLyTrailAllSelect'", LinearLayout.class);
    allSelectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvTrailSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_trail_all_select, "field 'mIvTrailSelectAll'", ImageView.class);
    target.mTvDeleteCount = Utils.findRequiredViewAsType(source, R.id.tv_trail_all_select_count, "field 'mTvDeleteCount'", TextView.class);
    target.mRlTrailBottom = Utils.findRequiredViewAsType(source, R.id.rl_trail_bottom, "field 'mRlTrailBottom'", RelativeLayout.class);
    // The delete button has no field in the activity; it is looked up only to attach the click
    // listener.
    deleteView = Utils.findRequiredView(source, R.id.btn_trail_delete, "method 'onViewClicked'");
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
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
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSfMyTrails = null;
    target.mRv = null;
    target.mTvBtnStatus = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mRlErrorView = null;
    target.headerView = null;
    target.mTvHeadDate = null;
    target.mIvHeadSelect = null;
    target.mLyTrailAllSelect = null;
    target.mIvTrailSelectAll = null;
    target.mTvDeleteCount = null;
    target.mRlTrailBottom = null;

    // Removing the listeners drops the views' references back to the activity.
    statusView.setOnClickListener(null);
    statusView = null;
    headerTitleView.setOnClickListener(null);
    headerTitleView = null;
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
