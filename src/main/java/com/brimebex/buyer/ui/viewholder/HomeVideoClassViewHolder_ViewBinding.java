/*
 * Looks up the "more" label and the video RecyclerView in the item view by id and assigns them to
 * HomeVideoClassViewHolder. unbind sets both back to null.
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

public class HomeVideoClassViewHolder_ViewBinding<T extends HomeVideoClassViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeVideoClassViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    // Throws when rlv_video_list is missing or is not a RecyclerView.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv_video_list, "field 'rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing twice: target is set to null last, so the next call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMore = null;
    target.rlv = null;

    this.target = null;
  }
}
