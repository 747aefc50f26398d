/*
 * Connects HomeHeadSampleViewHolder's two view fields to the views with ids tv_more and rv_case
 * found under a given root view, and clears them again in unbind.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class HomeHeadSampleViewHolder_ViewBinding<T extends HomeHeadSampleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeHeadSampleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mRvCase = Utils.findRequiredViewAsType(source, R.id.rv_case, "field 'mRvCase'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once per binding object; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMore = null;
    target.mRvCase = null;

    this.target = null;
  }
}
