/*
 * Binds the five view fields of a RecommendServiceActivity to views found by id in a source view,
 * and nulls them on unbind. The fields are package-private, so this class in the same package can
 * assign them.
 */
package com.brimebex.buyer.ui.main.home.recommend;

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

public class RecommendServiceActivity_ViewBinding<T extends RecommendServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, with the field name
    // in the message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRv'", RecyclerView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.sw_order_list, "field 'mVp'", VpSwipeRefreshLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mVp = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;

    this.target = null;
  }
}
