/*
 * Binds the six view fields of a RecommendLawyerListActivity to views found by id in a source
 * view, and clears them on unbind. The fields are package-private, so this class in the same
 * package can assign them directly.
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

public class RecommendLawyerListActivity_ViewBinding<T extends RecommendLawyerListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendLawyerListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_lawyer_list, "field 'mRv'", RecyclerView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.sw_lawyer_list, "field 'mVp'", VpSwipeRefreshLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRlErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mRlErrorView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mVp = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mRlErrorView = null;

    // Clearing the target marks this binding as already unbound.
    this.target = null;
  }
}
