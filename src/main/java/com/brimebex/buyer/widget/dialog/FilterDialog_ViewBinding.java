/*
 * Wires FilterDialog to its layout. The constructor looks up the title, list and empty-state
 * views, and attaches debouncing click listeners on five views that all forward to target.onClick.
 * unbind nulls the fields, removes each listener and drops target.
 */
package com.brimebex.buyer.widget.dialog;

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

/**
 * The five View fields keep the clickable views so unbind can detach their listeners.
 */
public class FilterDialog_ViewBinding<T extends FilterDialog> implements Unbinder {
  private View containerView;

  private View closeView;

  private View contentView;

  private View clearView;

  private View confirmView;

  protected T target;

  @UiThread
  public FilterDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // A single local is reused for each clickable view. Each view is first stored in its own
    // field.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRv'", RecyclerView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_container_v, "method 'onClick'");
    containerView = view;
    // DebouncingOnClickListener drops a tap that arrives before an earlier one is handled, so
    // target.onClick does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_content, "method 'onClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRv = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;

    // Clearing the listeners stops the views from calling onClick on a target whose fields are
    // already null.
    containerView.setOnClickListener(null);
    containerView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
