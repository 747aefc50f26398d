/*
 * Binds the five view fields of FilterListActivity from the inflated layout and clears them again.
 * The constructor looks up each id in source and fails at once when a view is missing or has the
 * wrong type. unbind nulls every field and the stored target, so views are not kept after
 * teardown.
 */
package com.brimebex.buyer.ui.main.search;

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

public class FilterListActivity_ViewBinding<T extends FilterListActivity> implements Unbinder {

  protected T target;

  @UiThread
  public FilterListActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.mRv = Utils.findRequiredViewAsType(source,
        R.id.rv_filter, "field 'mRv'", RecyclerView.class);
    target.mVp = Utils.findRequiredViewAsType(source,
        R.id.sw_order_list, "field 'mVp'", VpSwipeRefreshLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source,
        R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source,
        R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source,
        R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks an earlier unbind, so a second call throws rather than passing
    // silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mRv = null;
    target.mVp = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    this.target = null;
  }
}
