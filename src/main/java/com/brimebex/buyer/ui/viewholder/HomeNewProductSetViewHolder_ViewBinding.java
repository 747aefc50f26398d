/*
 * Binds HomeNewProductSetViewHolder's "more" label and package grid from its item view by id.
 * Unbind nulls both, so the holder no longer refers to those views.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
* viewholder 的 ButterKnife初始化 生成的代码
*/

public class HomeNewProductSetViewHolder_ViewBinding<T extends HomeNewProductSetViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeNewProductSetViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    // The lookup throws when rv_lawyer is missing or is not a RecyclerView.
    target.mRvProductSet = Utils.findRequiredViewAsType(source, R.id.rv_lawyer, "field 'mRvProductSet'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared once; a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMore = null;
    target.mRvProductSet = null;

    this.target = null;
  }
}
