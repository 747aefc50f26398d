/*
 * Binds and releases the five view fields of AfterSalesFragment. The constructor looks each one up
 * in the inflated layout by id, and unbind sets them all back to null so the fragment no longer
 * holds the views.
 */
package com.brimebex.buyer.ui.main.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;

public class AfterSalesFragment_ViewBinding<T extends AfterSalesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AfterSalesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
    // naming the field in the message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mRv'", RecyclerView.class);
    target.mVPSwOrder = Utils.findRequiredViewAsType(source, R.id.sw_order_list, "field 'mVPSwOrder'", VpSwipeRefreshLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mVPSwOrder = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;

    this.target = null;
  }
}
