/*
 * Connects an EvaluationViewHolder to its layout: the constructor finds four required views in the
 * source view and stores them in the holder's fields, and unbind clears those fields and drops the
 * holder. Construction must come first, and unbind may run only once.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ProductDetailAdapter$EvaluationViewHolder_ViewBinding<T extends ProductDetailAdapter.EvaluationViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductDetailAdapter$EvaluationViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or names a view of another
    // type; the quoted field name appears in that error.
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'mTvCommentCount'", TextView.class);
    target.mTvCommentAll = Utils.findRequiredViewAsType(source, R.id.tv_comment_all, "field 'mTvCommentAll'", TextView.class);
    target.mLyContent = Utils.findRequiredViewAsType(source, R.id.ly_evaluation_content, "field 'mLyContent'", LinearLayout.class);
    target.mLyEmptyContent = Utils.findRequiredViewAsType(source, R.id.ly_evaluation_empty, "field 'mLyEmptyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCommentCount = null;
    target.mTvCommentAll = null;
    target.mLyContent = null;
    target.mLyEmptyContent = null;

    this.target = null;
  }
}
