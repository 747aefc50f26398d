/*
 * Binds SelectServiceActivity's annotated fields to the views with matching ids, and sends clicks
 * on the bottom button to onViewClicked; unbind undoes all of it. Each required lookup throws if
 * its id is not in the layout, naming the field or method in the message.
 */
package com.brimebex.buyer.ui.hx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SelectServiceActivity_ViewBinding<T extends SelectServiceActivity> implements Unbinder {
  protected T target;

  /**
   * The bottom view is kept so unbind can detach its click listener.
   */
  private View evaluationBottomView;

  @UiThread
  public SelectServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_select_service, "field 'mRv'", RecyclerView.class);
    target.mVPSwOrder = Utils.findRequiredViewAsType(source, R.id.sf_select_service, "field 'mVPSwOrder'", SwipeRefreshLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRlErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mRlErrorView'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.fl_evaluation_bottom, "method 'onViewClicked'");
    evaluationBottomView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive close together, before
    // onViewClicked applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mVPSwOrder = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mRlErrorView = null;

    evaluationBottomView.setOnClickListener(null);
    evaluationBottomView = null;

    // Clearing target is what marks these bindings as released.
    this.target = null;
  }
}
