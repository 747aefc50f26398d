/*
 * Looks up tv_more and rv_lawyer in the row view and assigns them to a HomeGodLawyerViewHolder's
 * mTvMore and mRvLawyer. unbind then nulls both fields so the holder stops referencing them.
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

public class HomeGodLawyerViewHolder_ViewBinding<T extends HomeGodLawyerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeGodLawyerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mRvLawyer = Utils.findRequiredViewAsType(source, R.id.rv_lawyer, "field 'mRvLawyer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; once target is null, a further call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMore = null;
    target.mRvLawyer = null;

    this.target = null;
  }
}
