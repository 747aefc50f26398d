/*
 * Wires the four comment-row views of EvaluationViewHolder from an inflated row and later releases
 * them through the ButterKnife Unbinder contract. The constructor fills the holder's fields by
 * resource id, and unbind clears those same fields and drops the target, so each binding can be
 * unbound only once.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.CircleImageView;

public class EvaluationListAdapter$EvaluationViewHolder_ViewBinding<T extends EvaluationListAdapter.EvaluationViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluationListAdapter$EvaluationViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, so the row layout must hold all four ids.
    target.mCivAvater = Utils.findRequiredViewAsType(source, R.id.civ_avater, "field 'mCivAvater'", CircleImageView.class);
    target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTvCommentName'", TextView.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
    target.mTvCommentValue = Utils.findRequiredViewAsType(source, R.id.tv_comment_value, "field 'mTvCommentValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCivAvater = null;
    target.mTvCommentName = null;
    target.mTvCommentTime = null;
    target.mTvCommentValue = null;

    this.target = null;
  }
}
