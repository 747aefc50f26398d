/*
 * Connects the activity's @BindView fields to views found by id inside the given source view, and
 * clears them again in unbind. The constructor requires each view to exist with the stated type;
 * if one does not, it fails, and the quoted field name identifies which one. unbind may run only
 * once. It nulls each field and the stored target, and a second call throws IllegalStateException.
 */
package com.brimebex.buyer.ui.main.findlawyer.recommendlawyerlist;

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

public class FindServiceFindServiceRecommendLawyerListActivity_ViewBinding<T extends FindServiceFindServiceRecommendLawyerListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FindServiceFindServiceRecommendLawyerListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared class, so changing a field's type in the activity
    // also means changing the class named here.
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
    // target is null only after an earlier unbind, which is how a repeated call is detected.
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
