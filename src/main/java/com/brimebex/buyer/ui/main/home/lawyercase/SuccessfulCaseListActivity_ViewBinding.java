/*
 * Binds the case list screen's RecyclerView, refresh layout, empty-state views and error view into
 * the activity's fields by resource id, and clears them again on unbind.
 */
package com.brimebex.buyer.ui.main.home.lawyercase;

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

public class SuccessfulCaseListActivity_ViewBinding<T extends SuccessfulCaseListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SuccessfulCaseListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout or names a view of another type,
    // so the layout must contain all six views.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_case_list, "field 'mRv'", RecyclerView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.sw_case_list, "field 'mVp'", VpSwipeRefreshLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRlErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mRlErrorView'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null after clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mVp = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mRlErrorView = null;

    this.target = null;
  }
}
