/*
 * Connects the nine view fields of an ArticleCommentViewHolder to the views with matching ids
 * under a source view, and clears them again. The constructor looks up each id and requires a view
 * of the declared type; the quoted field name is used in the message when a lookup fails. unbind
 * nulls every field and then drops the target, so a second call to unbind throws
 * IllegalStateException.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.CircleImageView;

public class ArticleCommentViewHolder_ViewBinding<T extends ArticleCommentViewHolder> implements Unbinder {
  protected T mTarget;

  @UiThread
  public ArticleCommentViewHolder_ViewBinding(T target, View source) {
    mTarget = target;

    target.mFlHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'mFlHead'", FrameLayout.class);
    target.mCivAvater = Utils.findRequiredViewAsType(source, R.id.civ_avater, "field 'mCivAvater'", CircleImageView.class);
    target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTvCommentName'", TextView.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
    target.mTvCommentValue = Utils.findRequiredViewAsType(source, R.id.tv_comment_value, "field 'mTvCommentValue'", TextView.class);
    target.mBtnLike = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'mBtnLike'", LinearLayout.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    // The divider id is bound as a TextView, so the layout must declare that view as a TextView or
    // the lookup fails.
    target.mTvBottomLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mTvBottomLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = mTarget;
    // A null target means unbind already ran; this guard turns a repeated call into an exception
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mFlHead = null;
    target.mCivAvater = null;
    target.mTvCommentName = null;
    target.mTvCommentTime = null;
    target.mTvCommentValue = null;
    target.mBtnLike = null;
    target.mIvLike = null;
    target.mTvLike = null;
    target.mTvBottomLine = null;

    mTarget = null;
  }
}
